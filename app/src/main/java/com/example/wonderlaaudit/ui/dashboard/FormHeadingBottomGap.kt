package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Stateless list item whose only content is a 16dp vertical gap. SectionBottomGap emits the same gap.
 */
internal object FormHeadingBottomGap {
    @Composable
    fun LazyItemScope.invoke() {
        Spacer(Modifier.height(16.dp))
    }
}
