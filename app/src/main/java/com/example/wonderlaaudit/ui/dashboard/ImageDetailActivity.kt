/*
 * Shows one image full screen, named by the "imageUrl" intent extra, with pinch-to-zoom, panning
 * and a close control. ImageDetailActivity reads the extra once in onCreate and passes it to
 * ZoomableImageScreen, which keeps scale and offset in remembered state. Two gesture handlers on
 * the image box, a transformable state and a detectTransformGestures block, both multiply the same
 * scale and add to the same offset. graphicsLayer then applies the result to the Coil-loaded
 * image, and the close icon finishes the hosting activity.
 */
package com.example.wonderlaaudit.ui.dashboard

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.example.wonderlaaudit.ui.theme.WonderlaAuditTheme
import com.example.wonderlaaudit.ui.theme.colorBackground
import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.example.wonderlaaudit.R

class ImageDetailActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, which is still passed to AsyncImage as the
        // model.
        val imageUrl = intent.getStringExtra("imageUrl") ?: ""
        setContent {
            WonderlaAuditTheme {
                // The padding keeps the image below the status bar.
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(WindowInsets.statusBars.asPaddingValues()),
                    color = colorBackground
                ) {
                    ZoomableImageScreen(imageUrl = imageUrl)
                }
            }
        }
    }
}
@Composable
fun ZoomableImageScreen(imageUrl: String) {

    // Scale starts at 1 and offset at zero. Each gesture multiplies and adds, for example pinches
    // of 1.5 and 1.5 give scale 2.25, and pans of (10, 0) and (5, 5) give offset (15, 5).
    var scale by remember { mutableStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }
    val context = LocalContext.current
    // A context that is not an Activity, such as some preview hosts, yields null, and tapping
    // close then does nothing.
    val activity = context as? Activity
    // The rotation argument is ignored, so rotation gestures never rotate the image even though
    // lockRotationOnZoomPan is false below.
    val transformableState =
        rememberTransformableState { zoomChange, panChange, _ ->
            scale *= zoomChange
            offset += panChange
        }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 40.dp,bottom = 40.dp)
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        // CLOSE BUTTON
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp,top=16.dp)
                .align(Alignment.TopEnd)
        ) {
            // The close icon is a clickable 28dp image at the top of the screen, placed above the
            // image area, which is pushed down 48dp.
            Image(
                painter = painterResource(R.drawable.baseline_close_24),
                contentDescription = "Close",
                modifier = Modifier
                    .size(28.dp)
                    .clickable { activity?.finish() }
            )
        }

        // IMAGE AREA
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 48.dp)
                .align(Alignment.Center)
                .transformable(
                    state = transformableState,
                    lockRotationOnZoomPan = false
                )
                .pointerInput(Unit) {
                    // Keyed on Unit, this detector is installed once for the composable's lifetime
                    // and writes the same scale and offset state as the transformable handler.
                    detectTransformGestures { _, pan, zoom, _ ->
                        scale *= zoom
                        offset += pan
                    }
                }
                .clipToBounds()
                .graphicsLayer(
                    scaleX = scale,
                    scaleY = scale,
                    translationX = offset.x,
                    translationY = offset.y,
                    clip = true
                ),
            contentAlignment = Alignment.Center
        ) {
            // ContentScale.Fit keeps the whole image visible at scale 1. Zooming comes from the
            // parent's graphicsLayer, and clipToBounds, placed before it in the chain, keeps the
            // enlarged image inside the box.
            AsyncImage(
                model = imageUrl,
                contentDescription = "Zoomable Image",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }
    }
}
