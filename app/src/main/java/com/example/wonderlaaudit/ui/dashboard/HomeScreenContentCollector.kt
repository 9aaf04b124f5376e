/*
 * Watches the index of the last visible findings row and asks the view model for more findings
 * when scrolling nears the end of the loaded list, unless a load is already running.
 */
package com.example.wonderlaaudit.ui.dashboard

import android.util.Log

import androidx.compose.runtime.MutableState

import com.example.wonderlaaudit.models.Findings
import com.example.wonderlaaudit.viewModel.DashBoardViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class HomeScreenContentCollector(
    private val viewModel: DashBoardViewModel,
    private val findingsList: MutableState<List<Findings>>
): FlowCollector<Int?>{

    override suspend fun emit(value: Int?) {
        Log.d("lastVisibleItemIndex", "HomeScreenContent: $value ")
        if (value != null){
            // The trigger needs value >= size + 8; with 20 findings loaded, index 28 gives 18 >=
            // 18 and fetches, while index 27 does not.
            if (value - 10 >= findingsList.value.size - 2)
            {
                // Skipping while loading keeps repeated scroll emissions from starting overlapping
                // requests.
                if (!viewModel.isLoading().value){
                    Log.d("lastVisibleItemIndex ::: call", "")
                    viewModel.getFindingsList(findingsList.value.size)
                }
            }
        }
    }
}
