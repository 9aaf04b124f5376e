/*
 * Shows a "Proof of Fix" label, a horizontal strip with one ProofOfFixImageItem per stored image
 * path, and a "Minimum 1 image" hint below it. The image list, selected source id and dialog flag
 * all arrive as MutableState owned by the caller and are passed on unchanged to every item; this
 * section never writes them itself.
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.wonderlaaudit.ui.theme.colorSubText
import com.example.wonderlaaudit.utils.AppText
import java.util.ArrayList

class ProofOfFixImagesSection(
    private val proofOfFixImages: MutableState<ArrayList<String>>,
    private val showImageSourceId: MutableState<String>,
    private val showImageDialog: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppText(
                text = "Proof of Fix",
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                color = colorSubText
            )

            LazyRow(modifier = Modifier.padding(top = 10.dp)) {
                // The item count is read from the state value, so assigning a new list recomposes
                // the row, but changing the same ArrayList in place does not.
                items(proofOfFixImages.value.size) { index ->
                    ProofOfFixImageItem(proofOfFixImages, showImageSourceId, showImageDialog)(this, index)
                }
            }

            AppText(
                text = "Minimum 1 image",
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                modifier = Modifier.padding(top = 5.dp)
            )
        }
    }
}
