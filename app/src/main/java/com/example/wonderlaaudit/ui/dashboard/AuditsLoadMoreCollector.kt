/*
 * Asks the view model for more audits when an observed position comes near the end of the loaded
 * list.
 */
package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.runtime.MutableState

import com.example.wonderlaaudit.models.Audits
import com.example.wonderlaaudit.viewModel.DashBoardViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class AuditsLoadMoreCollector(
    private val viewModel: DashBoardViewModel,
    private val auditsList: MutableState<List<Audits>>
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // With 10 audits loaded, index 8 or higher requests offset 10, unless a load is already
        // running.
        if (value != null && value >= auditsList.value.size - 2 && !viewModel.isLoading().value) {
            viewModel.getAuditsList(auditsList.value.size)
        }
    }
}
