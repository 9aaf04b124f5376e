/*
 * Turns the lazy list's last visible item index into a flow and feeds it to
 * FindingsScrollCollector, which loads the next page near the end.
 */
package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.example.wonderlaaudit.models.Findings
import com.example.wonderlaaudit.viewModel.DashBoardViewModel

suspend fun findingsScrollEffect(
    listState: LazyListState,
    viewModel: DashBoardViewModel,
    findingsList: MutableState<List<Findings>>,
) {
    snapshotFlow {
        // This is null while no items are visible; the collector ignores null.
        listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
    }.collect(
        collector = FindingsScrollCollector(viewModel, findingsList)
    )
}
