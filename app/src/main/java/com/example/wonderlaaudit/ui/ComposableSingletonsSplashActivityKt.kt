/*
 * Provides the splash screen's composable lambdas. They render SplashScreenContent bare, inside a
 * full-size white Surface, and, through lambda-3, with that Surface wrapped in WonderlaAuditTheme.
 */
package com.example.wonderlaaudit.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.example.wonderlaaudit.ui.theme.WonderlaAuditTheme

object `ComposableSingletons$SplashActivityKt` {

    // Lambda #1: Splash Screen Content
    @JvmField
    val `lambda-1`: @Composable () -> Unit = {
        SplashScreenContent()
    }

    // Lambda #2: Surface Wrapper
    @JvmField
    val `lambda-2`: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = Color.White
        ) {
            // Unlike the password-success Surface, this one applies no status-bar inset padding.
            // It only fills the available size.
            SplashScreenContent()
        }
    }

    // Lambda #3: Theme Wrapper
    @JvmField
    val `lambda-3`: @Composable () -> Unit = {
        WonderlaAuditTheme(content = `lambda-2`)
    }
}
