package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object SectionBottomGap {
    @Composable
    fun LazyItemScope.invoke() {
        // Same 16dp vertical gap as FormHeadingBottomGap. Each object can be edited independently.
        Spacer(Modifier.height(16.dp))
    }
}
