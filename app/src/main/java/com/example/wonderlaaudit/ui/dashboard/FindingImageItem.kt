/*
 * Renders one thumbnail in a lazy row: a 35dp rounded, bordered box holding an image loaded
 * asynchronously from the URL at the given index and cropped to fill, followed by a 10dp gap. The
 * class is itself a composable function of item scope and index, so an instance can be passed
 * directly as item content. Tapping the image stores its URL in the shared selected-URL state and
 * then starts ImageDetailActivity with that URL. The context is read from the Ref holder only at
 * tap time, so it must be filled before any tap.
 */
package com.example.wonderlaaudit.ui.dashboard

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.example.wonderlaaudit.ui.theme.colorBorder
import kotlin.jvm.internal.Ref

class FindingImageItem(
    private val imagesUrlList: MutableState<ArrayList<String>>,
    private val context: Ref.ObjectRef<Context?>,
    private val selectedImageUrl: MutableState<String?>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    )  = Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ){
        // Border and clip use the same 10dp shape, so the cropped image's corners line up with the
        // outline.
        Box(
            modifier = Modifier
                .size(35.dp)
                .shadow(0.dp, RoundedCornerShape(10.dp))
                .border(
                    1.dp,
                    colorBorder,
                    RoundedCornerShape(10.dp),
                )
                .clip(RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.TopStart
        ){
            // The index must be below the current list size; for example, index 3 on a three-item
            // list throws.
            AsyncImage(
                model = imagesUrlList.value[index],
                contentDescription = "Image Item",
                modifier = Modifier
                    .fillMaxSize()
                    .clickable {
                        // Remember the tapped image and open it full screen
                        selectedImageUrl.value = imagesUrlList.value[index]
                        val detailIntent = Intent(context.element, ImageDetailActivity::class.java).apply {
                            // The selected value is read back right after it is set, so the extra
                            // always equals imagesUrlList.value[index].
                            putExtra("imageUrl", selectedImageUrl.value)
                        }
                        // The !! throws if the Ref's element is still null when the image is
                        // tapped.
                        context.element!!.startActivity(detailIntent)
                    },
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
        }
        // Placing the spacer after every box leaves a 10dp gap between thumbnails that sit next to
        // each other.
        Spacer(modifier = Modifier.width(10.dp))
    }
}
