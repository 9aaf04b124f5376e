/*
 * Stateless lazy-list item that shows a small fixed hint about images; it only displays text and
 * does not check how many images there are.
 */
package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.wonderlaaudit.utils.AppText

internal object MinimumImageHint {
    @Composable
    fun LazyItemScope.invoke() {
        // The 5dp top padding separates this 10sp hint from the item above it.
        AppText(text="Minimum 1 image", modifier=Modifier.padding(top=5.dp), fontWeight=FontWeight.Normal,
            fontSize=10.sp)
    }
}
