package com.example.wonderlaaudit

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.example.wonderlaaudit.ui.theme.WonderlaAuditTheme
import com.example.wonderlaaudit.ui.viewsScreen

@Composable
fun Greeting(name: String, modifier: Modifier = Modifier) {
    Text(
        text = "Hello $name!",
        modifier = modifier
    )
}

/**
 * Renders the dashboard (viewsScreen) inside the app theme, so the preview shows themed colors and typography.
 */
@Preview(showBackground = true)
@Composable
fun GreetingPreview() {
    WonderlaAuditTheme {
        viewsScreen()
    }
}
