/*
 * Stateless lazy-list item that adds an 8dp vertical gap, half the size of the 16dp gaps used by
 * the other items.
 */
package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object RepeatedCaseLabelGap {
    @Composable
    fun LazyItemScope.invoke() {
        // Only the height is set, so the spacer takes no horizontal room.
        Spacer(Modifier.height(8.dp))
    }
}
