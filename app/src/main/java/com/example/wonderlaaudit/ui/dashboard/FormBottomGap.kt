/*
 * Stateless lazy-list item that adds an 80dp vertical gap, the largest of these spacer items.
 */
package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object FormBottomGap {
    @Composable
    fun LazyItemScope.invoke() {
        // Only the height is set, so the width stays zero and nothing visible is drawn.
        Spacer(Modifier.height(80.dp))
    }
}
