/*
 * Draws one audit row from the shared list state at the index that a lazy list passes in.
 */
package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.example.wonderlaaudit.models.Audits

import kotlin.Unit

internal class AuditsListItem(
    private val auditsList: MutableState<List<Audits>>
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val auditsListState = auditsList
        // Reading the state's value here makes the row recompose whenever the list is replaced.
        AuditsData(auditsListState.value[index])
    }
}
