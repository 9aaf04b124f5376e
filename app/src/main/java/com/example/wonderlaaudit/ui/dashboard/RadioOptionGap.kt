package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Same 16dp width gap as ChoiceColumnsGap. Editing one leaves the other unchanged.
 */
internal object RadioOptionGap {
    @Composable
    fun LazyItemScope.invoke() {
        Spacer(Modifier.width(16.dp))
    }
}
