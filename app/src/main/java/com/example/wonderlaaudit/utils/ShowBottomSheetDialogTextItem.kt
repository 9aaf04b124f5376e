/*
 * Draws one row of a bottom-sheet list of plain strings: the lazy list calls it with each index,
 * and a tap hands that string to selectedData.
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
import com.example.wonderlaaudit.ui.theme.colorHeadText2

internal class ShowBottomSheetDialogTextItem(
    private val commonDropdownList: MutableList<String>,
    private val selectedData: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // The row is a full-width 50dp tap target; the list is read again on each tap, so the
        // callback gets whatever string sits at that index then.
        AppText(
            text = commonDropdownList[i],
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .clickable { selectedData(commonDropdownList[i]) },
            fontSize = 14.sp, fontWeight = FontWeight.Normal,
            color = colorHeadText2
        )
    }
}
