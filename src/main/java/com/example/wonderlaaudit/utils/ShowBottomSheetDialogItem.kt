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
import com.example.wonderlaaudit.models.CommonDropdown
import com.example.wonderlaaudit.ui.theme.colorHeadText2

/**
 * Draws row i of the dropdown list. Tapping it reports that entry's name and id through
 * selectedId.
 */
internal class ShowBottomSheetDialogItem(
    private val commonDropdownList: MutableList<CommonDropdown>,
    private val selectedId: (String, String) -> Unit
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
                -1400924340,
                flags,
                -1,
                "com.example.wonderlaaudit.utils.showBottomSheetDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Components.kt:698)"
            )
            // A null name is shown as an empty string, and a null name or id is passed to the
            // callback as "".
            AppText(
                text = commonDropdownList[i].name ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .clickable { selectedId(commonDropdownList[i].name ?: "", commonDropdownList[i].id ?: "") },
                fontSize = 14.sp, fontWeight = FontWeight.Normal,
                color = colorHeadText2
            )
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
