/*
 * Adapts the findings state list into lazy-list item content: each index renders FindingData with
 * the finding at that position and the shared activity-result launcher.
 */
package com.example.wonderlaaudit.ui.dashboard

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.wonderlaaudit.models.Findings

class FindingsListItem(
    private val activity: FindingsScreensActivity,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val findingsList: MutableState<List<Findings>>,
) : @Composable (LazyItemScope, Int) -> Unit {
    /**
     * This reads findingsList.value during composition, so each item follows list replacements;
     * the index must stay within the list's size.
     */
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    )  = FindingData(findings = findingsList.value[index], launcher = launcher)
}
