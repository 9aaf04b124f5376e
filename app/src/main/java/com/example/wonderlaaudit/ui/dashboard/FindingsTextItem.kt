/*
 * Shows one entry of a shared snapshot list of FindingsText and writes each edit back by swapping
 * in a modified copy at that index, which is what lets observers of the list recompose.
 */
package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.example.wonderlaaudit.models.FindingsText

class FindingsTextItem(
    private val findingsText: SnapshotStateList<FindingsText>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        Findings(
            text = findingsText[index],
            onTextChange = {
                findingsText[index] = findingsText[index].copy(description = it)
            },
            onCheckChange = {
                findingsText[index] = findingsText[index].copy(isFocused = it)
            },
        )
    }
}
