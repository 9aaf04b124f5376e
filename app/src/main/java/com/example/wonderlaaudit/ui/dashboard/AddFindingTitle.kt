/*
 * Stateless lazy-list item that shows the fixed heading text in bold at 18sp.
 */
package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.example.wonderlaaudit.utils.AppText

internal object AddFindingTitle {
    /**
     * Needs a LazyItemScope receiver, so it can only be called inside a lazy list item block.
     */
    @Composable
    fun LazyItemScope.invoke() {
        AppText(text="Add a New Finding", fontSize=18.sp, fontWeight= FontWeight.Bold)
    }
}
