/*
 * Lays out the inside of a button as one vertically centred row: an optional leading icon, the
 * label in Manrope semi-bold, then an optional trailing arrow. Callers build the class with the
 * icon choices and text, then call it like a composable from inside a button's row scope.
 */
package com.example.wonderlaaudit.utils

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.example.wonderlaaudit.R
import com.example.wonderlaaudit.ui.theme.colorTextBlack

internal class AppButtonContent(
    private val leftIcon: Int?,
    private val buttonText: String,
    private val textIcon: Int?
) {

    @Composable
    operator fun invoke(buttonScope: RowScope) {
        Row(
            Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // leftIcon is a drawable resource id; without it the text starts flush, otherwise a
            // tinted 15dp icon sits 10dp before it.
            if (leftIcon != null) {
                Icon(
                    painter = painterResource(leftIcon),
                    contentDescription = "arrow",
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .size(15.dp),
                    tint = colorTextBlack
                )
            }
            AppText(
                buttonText, fontFamily = manrope,
                fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center
            )

            // Any non-null textIcon shows the right-arrow drawable, at 20dp and 10dp after the
            // text.
            if (textIcon != null) {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = "arrow",
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .size(20.dp),
                    tint = colorTextBlack
                )
            }
        }
    }
}
