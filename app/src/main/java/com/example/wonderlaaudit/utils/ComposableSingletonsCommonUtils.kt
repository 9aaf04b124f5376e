/*
 * Holds two composable row-content lambdas, each showing one 16 sp semibold Manrope label in the
 * sub-text color: "Camera" and "Gallery". As vals of an object, each lambda is created once and
 * reused wherever RowScope content is expected.
 */
package com.example.wonderlaaudit.utils

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.example.wonderlaaudit.R
import com.example.wonderlaaudit.ui.theme.colorSubText

object ComposableSingletonsCommonUtils {
    /**
     * The RowScope receiver means this lambda can only be invoked as content inside a Row-based
     * scope.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = "Camera", color = colorSubText, fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.manrope_semibold))
        )
    }

    internal val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = "Gallery", color = colorSubText, fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.manrope_semibold))
        )
    }
}
