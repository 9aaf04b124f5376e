/*
 * Holds five reusable composable lambdas as static fields for the forgot-password screen: a
 * circular back-arrow badge, the app-name heading, a large mail icon, a row-scoped label for the
 * reset button and one that renders forgotPasswordScreen. Each is built once when the object
 * loads, so every caller that passes one as a content slot gets the same instance on each
 * recomposition.
 */
package com.example.wonderlaaudit.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.MailOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.wonderlaaudit.utils.AppText

object `ComposableSingletons$ForgotPasswordActivityKt` {

    // Lambda #1: Back Arrow Button Icon
    @JvmField
    val `lambda-1`: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .size(38.dp)
                .clip(CircleShape)
                .background(Color(0xFF0067FF)),
            contentAlignment = Alignment.Center
        ) {
            // The 24dp icon is centred inside the 38dp clipped circle, which leaves 7dp of blue on
            // each side. The "Back" contentDescription gives screen readers a label, since the Box
            // adds none.
            Icon(
                imageVector = Icons.Default.KeyboardArrowLeft,
                contentDescription = "Back",
                tint = Color.White,
                modifier = Modifier.size(24.dp)
            )
        }
    }

    // Lambda #2: App Name Text
    @JvmField
    val `lambda-2`: @Composable () -> Unit = {
        AppText(
            text = "Wondela",
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall
        )
    }

    // Lambda #3: Mail Icon
    @JvmField
    val `lambda-3`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.MailOutline,
            contentDescription = "Forgot Password",
            tint = Color(0xFF0067FF),
            modifier = Modifier.size(64.dp)
        )
    }

    // Lambda #4: Send Reset Link Button Text
    @JvmField
    val `lambda-4`: @Composable RowScope.() -> Unit = {
        AppText(
            text = "Send Reset Link",
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

    // Lambda #5: Forgot Password Screen Content
    @JvmField
    val `lambda-5`: @Composable () -> Unit = {
        forgotPasswordScreen()
    }
}
