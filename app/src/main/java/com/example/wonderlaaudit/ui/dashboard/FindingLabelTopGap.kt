package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object FindingLabelTopGap {
    @Composable
    fun LazyItemScope.invoke() {
        // Matches FormHeadingTopGap's 20dp gap. Changing one value does not change the other.
        Spacer(Modifier.height(20.dp))
    }
}
