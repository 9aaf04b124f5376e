/*
 * Stateless lazy-list item that inserts a fixed 16dp horizontal gap.
 */
package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ChoiceColumnsGap {
    @Composable
    fun LazyItemScope.invoke() {
        // Only the width is set, so the spacer has no height of its own.
        Spacer(Modifier.width(16.dp))
    }
}
