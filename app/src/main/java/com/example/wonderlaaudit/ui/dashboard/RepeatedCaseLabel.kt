/*
 * Stateless lazy-list item that shows the semibold 14sp prompt for the repeated-case question in
 * the theme's black text color.
 */
package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.example.wonderlaaudit.ui.theme.colorTextBlack
import com.example.wonderlaaudit.utils.AppText

internal object RepeatedCaseLabel {
    @Composable
    fun LazyItemScope.invoke() {
        // The asterisk is part of the literal text, so no required-field check happens here. The
        // bare Modifier passed in is the empty modifier, so no extra layout is applied.
        AppText(text="Is this a repeated case?*", modifier=Modifier, fontWeight=FontWeight.SemiBold, fontSize=14.sp,
            color= colorTextBlack)
    }
}
