/*
 * Supplies composable lambdas for the password-success screen. lambda-1, lambda-2 and lambda-5
 * render SuccessScreen, either bare or inside a full-size white Surface padded for the status bar.
 * lambda-3 wraps lambda-2 in WonderlaAuditTheme, and lambda-4 is the row-scoped "Log In" label.
 */
package com.example.wonderlaaudit.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.example.wonderlaaudit.ui.theme.WonderlaAuditTheme
import com.example.wonderlaaudit.utils.AppText

/**
 * lambda-3 reads lambda-2 each time it runs, so the themed path always shows the Surface-wrapped
 * screen. lambda-1 and lambda-5 bring no theme or Surface of their own.
 */
object `ComposableSingletons$PasswordSuccessActivityKt` {

    // Lambda #1: Success Screen Content
    @JvmField
    val `lambda-1`: @Composable () -> Unit = {
        SuccessScreen()
    }

    // Lambda #2: Surface Wrapper
    @JvmField
    val `lambda-2`: @Composable () -> Unit = {
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(WindowInsets.statusBars.asPaddingValues()),
            color = Color.White
        ) {
            // Padding by the status-bar insets keeps the screen's content below the status bar,
            // while the Surface still fills the whole area in white.
            SuccessScreen()
        }
    }

    // Lambda #3: Theme Wrapper
    @JvmField
    val `lambda-3`: @Composable () -> Unit = {
        WonderlaAuditTheme(content = `lambda-2`)
    }

    // Lambda #4: "Log In" Button Text
    @JvmField
    val `lambda-4`: @Composable RowScope.() -> Unit = {
        AppText(
            text = "Log In",
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

    // Lambda #5: Success Screen Content
    @JvmField
    val `lambda-5`: @Composable () -> Unit = {
        SuccessScreen()
    }
}
