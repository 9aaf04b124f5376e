package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.runtime.MutableState
import com.example.wonderlaaudit.models.Findings
import com.example.wonderlaaudit.viewModel.DashBoardViewModel
import kotlinx.coroutines.flow.FlowCollector

class FindingsScrollCollector(
    private val viewModel: DashBoardViewModel,
    private val findingsList: MutableState<List<Findings>>,
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // Load the next page once the last visible item is near the end of the list
        if (value != null && value >= findingsList.value.size - 2 && viewModel.isLoading().value == false) {
            // With 20 findings, a last visible index of 18 or 19 requests offset 20. The loading
            // check blocks duplicate requests.
            viewModel.getFindingsList(findingsList.value.size)
        }
    }
}
