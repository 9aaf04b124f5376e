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

class ImageDetailActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "imageUrl" extra becomes an empty string, so ZoomableImageScreen always
        // receives a non-null String.
        val imageUrl = intent.getStringExtra("imageUrl") ?: ""
        setContent {
            WonderlaAuditTheme {
                // The hex colour literal exceeds Int range and is a Long, so toInt keeps its 32
                // ARGB bits for Color(Int); the padding keeps the image below the status bar.
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(WindowInsets.statusBars.asPaddingValues()),
                    color = Color(0xFFF2F3F5.toInt())
                ) {
                    ZoomableImageScreen(imageUrl = imageUrl)
                }
            }
        }
    }
}
