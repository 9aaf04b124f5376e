/*
 * Draws one image thumbnail for a list index as a bordered, rounded 35dp box followed by a 10dp
 * gap, and opens a detail screen when it is tapped. Item is an extension on LazyItemScope, so it
 * is called inside a lazy list's item block with the index of the URL to show. Its click handler
 * passes that same index to openImageDetail. openImageDetail reads the URL again from the shared
 * imagesUrlList state and starts ImageDetailActivity with it.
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

internal class HomeScreenDataItem(
    private val imagesUrlList: MutableState<ArrayList<String>>,
    private val context: Context,
) {


    /**
     * The index must lie within imagesUrlList.value; an index out of range throws as soon as the
     * box content composes.
     */
    @Composable
    fun LazyItemScope.Item(index: Int) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            content = {
                Box(
                    modifier = Modifier
                        .size(35.dp)
                        .shadow(0.dp, RoundedCornerShape(10.dp))
                        .border(
                            1.dp,
                            colorBorder,
                            RoundedCornerShape(10.dp)
                        )
                        .clip(RoundedCornerShape(10.dp)),
                    contentAlignment = Alignment.TopStart,
                    content = {
                        val imageUrl = imagesUrlList.value[index]
                        AsyncImage(
                            model = imageUrl,
                            contentDescription = "Image Item",
                            modifier = Modifier
                                .fillMaxSize()
                                .clickable {
                                    // Only the index is captured, so the detail screen gets
                                    // whatever URL the state holds at that position when tapped.
                                    openImageDetail(index)
                                },
                            alignment = Alignment.Center,
                            contentScale = ContentScale.Crop
                        )
                    }
                )
                Spacer(modifier = Modifier.width(10.dp))
            },
        )
    }
    private fun openImageDetail(index: Int) {
        val imageUrl = imagesUrlList.value[index]
        val intent = Intent(context, ImageDetailActivity::class.java)
        // The URL travels under the "imageUrl" extra key, so the receiving activity has to read
        // that same key.
        intent.putExtra("imageUrl", imageUrl)
        context.startActivity(intent)
    }
}
