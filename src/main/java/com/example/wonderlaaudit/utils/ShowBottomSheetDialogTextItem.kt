package com.example.wonderlaaudit.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.wonderlaaudit.ui.theme.colorHeadText2

/**
 * Draws row i of a plain string list. Tapping it reports that string through selectedData.
 */
internal class ShowBottomSheetDialogTextItem(
    private val commonDropdownList: MutableList<String>,
    private val selectedData: (String) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, i: Int, composer: Composer, changed: Int) {
        var flags = changed
        // Record whether the item index changed since the last composition.
        if (flags and 0x30 == 0) flags = flags or if (composer.changed(i)) 0x20 else 0x10
        // The row is skipped only when the index is unchanged (0x10 set above), the other masked
        // bits allow it, and the composer is skipping.
        if (flags and 0x91 == 0x90 && composer.skipping) composer.skipToGroupEnd()
        else {
            if (isTraceInProgress()) traceEventStart(
                -675549928,
                flags,
                -1,
                "com.example.wonderlaaudit.utils.showBottomSheetDialogText.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Components.kt:750)"
            )
            // Each row has a fixed 50dp height and full width, so the whole row is the tap target.
            AppText(
                text = commonDropdownList[i],
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .clickable { selectedData(commonDropdownList[i]) },
                fontSize = 14.sp, fontWeight = FontWeight.Normal,
                color = colorHeadText2
            )
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
