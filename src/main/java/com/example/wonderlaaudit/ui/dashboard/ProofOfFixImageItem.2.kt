package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import java.util.ArrayList

class ProofOfFixImageItem(
    private val proofOfFixImages: MutableState<ArrayList<String>>,
    private val showImageSourceId: MutableState<String>,
    private val showImageDialog: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The id is the list position as text, for example "2" for the third path, so that is what
        // a tap stores in showImageSourceId.
        ProofIssueImageFindings(
            imagePath = proofOfFixImages.value[index],
            imageId = index.toString(),
            onImageClick = {
                // Remember which image was tapped and open the preview dialog
                showImageSourceId.value = it
                showImageDialog.value = true
            }
        )
    }
}
