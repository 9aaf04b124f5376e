/*
 * Builds a labelled, horizontally scrolling strip of proof images inside a lazy list item. The
 * image list state sets how many entries the row has. All three states are handed unchanged to
 * every ProofOfFixImageItem, together with that entry's index.
 */
package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.wonderlaaudit.ui.theme.colorHeadText2
import com.example.wonderlaaudit.utils.AppText

import java.util.ArrayList

internal class ProofOfFixSection(
    private val proofOfFixImagesDelegate: MutableState<ArrayList<String>>,
    private val showImageSourceIdDelegate: MutableState<String>,
    private val showImageDialogDelegate: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        val baseModifier = Modifier
        val startAlignment = Alignment.Start
        val horizontalAlignment = startAlignment
        val columnModifier = baseModifier
        // Column node holding the label and the image row
        Column(columnModifier, Arrangement.Top, horizontalAlignment) {
            // The asterisk is only part of the displayed label text; this code does not check
            // anything against it.
            AppText(
                "Proof of Issue*",
                fontSize = 14.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Companion.Normal,
                color = colorHeadText2
            )
            // The 10 dp top gap separates the image row from the label. The column adds no padding
            // of its own, because its modifier is the bare Modifier.
            val rowModifier = columnModifier.padding(top = 10.dp)
            val proofOfFixImagesState = proofOfFixImagesDelegate
            val showImageSourceIdState = showImageSourceIdDelegate
            val showImageDialogState = showImageDialogDelegate
            // It holds the state objects rather than their values, so later changes still reach it.
            LazyRow(rowModifier) {
                // The entry count is read from the current list size, so adding an image to the
                // state adds one entry. Each entry builds a new ProofOfFixImageItem and calls it
                // with this scope and its index.
                items(proofOfFixImagesState.value.size) { index ->
                    ProofOfFixImageItem(
                        proofOfFixImagesState,
                        showImageSourceIdState,
                        showImageDialogState
                    )(this, index)
                }
            }
        }
    }
}
