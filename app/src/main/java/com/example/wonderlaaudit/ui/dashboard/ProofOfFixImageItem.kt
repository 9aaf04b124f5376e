package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import java.util.ArrayList

/**
 * Item content for the lazy image row. It draws the proof image at `index` inside a clickable box,
 * and both the box and the image open the image dialog.
 */
class ProofOfFixImageItem(
    private val proofOfFixImages: MutableState<ArrayList<String>>,
    private val showImageSourceId: MutableState<String>,
    private val showImageDialog: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The source id is the index as text, so item 3 sends "3" to the dialog.
        val sourceId = index.toString()
        // This lambda captures `index`. Keeping one from an earlier index would open the
        // dialog with that older id.
        val onImageClick: (String) -> Unit = {
            // Remember which image was tapped and open the preview dialog
            showImageSourceId.value = it
            showImageDialog.value = true
        }
        // Clickable box node holding the image
        Box(Modifier.clickable { onImageClick(sourceId) }) {
            // This throws if `index` is not below the current list size, for example when the list
            // shrank after the row counted its items.
            ProofIssueImage(
                proofOfFixImages.value[index],
                sourceId,
                onImageClick
            )
        }
    }
}
