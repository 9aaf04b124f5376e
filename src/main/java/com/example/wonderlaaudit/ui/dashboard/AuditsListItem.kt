package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState

import com.example.wonderlaaudit.models.Audits

import kotlin.Unit

/**
 * Item content for the audits list, drawing `AuditsData` for the entry at `index`.
 */
internal class AuditsListItem(
    private val auditsList: MutableState<List<Audits>>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(lazyItemScope: LazyItemScope, index: Int, composer: Composer, changedFlags: Int) {
        var changed = changedFlags
        val auditsListState = auditsList
        // When the caller left the index bits unset, the composer decides them: 0x20 means
        // changed, 0x10 means unchanged.
        if ((changed and 0x30) == 0) {
            changed = changed or (if (composer.changed(index)) 0x20 else 0x10)
        }
        if ((changed and 0x91) == 0x90 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    737002624,
                    changed,
                    -1,
                    "com.example.wonderlaaudit.ui.dashboard.AuditsScreenContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AuditsScreenUi.kt:278)"
                )
            }
            // The list is read at composition time. An index at or past its size throws.
            AuditsData(auditsListState.value[index], composer, Audits.`$stable`)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
