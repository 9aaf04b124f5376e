/*
 * Wraps content in MaterialTheme with a light colour scheme whose primary is the border colour and
 * whose background is the app background.
 */
package com.example.wonderlaaudit.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

@Composable
fun WonderlaAuditTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(primary = colorTextBorderColor, background = colorBackground),
        content = content
    )
}
