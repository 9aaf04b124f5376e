/*
 * Provides one 16 dp vertical spacer as a LazyItemScope item block, the same height as
 * DetailsTopGap.
 */
package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val SubmitSectionGap: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
}
