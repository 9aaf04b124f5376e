/*
 * Holds one reusable composable lambda that draws empty text in a fixed color at 16 sp and normal
 * weight, using the package's manrope font family.
 */
package com.example.wonderlaaudit.utils

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object ComposableSingletonsComponents {
    internal val lambda1: @Composable () -> Unit =
        {
            Text(
                text = "",
                color = Color(0xFF313131),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = manrope
            )
        }
}
