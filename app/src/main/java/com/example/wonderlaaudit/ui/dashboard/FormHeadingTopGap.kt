package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object FormHeadingTopGap {
    @Composable
    fun LazyItemScope.invoke() {
        // Same 20dp vertical gap as FindingLabelTopGap, but the two are separate objects.
        Spacer(Modifier.height(20.dp))
    }
}
