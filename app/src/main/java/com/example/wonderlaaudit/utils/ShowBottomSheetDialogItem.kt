/*
 * Draws one row of a bottom-sheet list of dropdown entries: the lazy list calls it with each
 * index, and a tap reports that entry's name and id through selectedId.
 */
package com.example.wonderlaaudit.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.wonderlaaudit.models.CommonDropdown
import com.example.wonderlaaudit.ui.theme.colorHeadText2

internal class ShowBottomSheetDialogItem(
    private val commonDropdownList: MutableList<CommonDropdown>,
    private val selectedId: (String, String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // A null name shows as empty text, and a null name or id reaches the callback as an empty
        // string, so selectedId always gets two non-null strings.
        AppText(
            text = commonDropdownList[i].name ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .clickable { selectedId(commonDropdownList[i].name ?: "", commonDropdownList[i].id ?: "") },
            fontSize = 14.sp, fontWeight = FontWeight.Normal,
            color = colorHeadText2
        )
    }
}
