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
        val lastIndex = value
        val auditsListState = auditsList
        val currentViewModel = viewModel
        // More rows are requested once the index reaches size-2 and nothing is loading; with size
        // 20 that is index 18. The current size is the offset, and null does nothing.
        if (lastIndex != null && lastIndex >= auditsListState.value.size - 2 && !((currentViewModel.isLoading().value as Boolean))) {
            currentViewModel.getAuditsList(auditsListState.value.size)
        }
    }
}
