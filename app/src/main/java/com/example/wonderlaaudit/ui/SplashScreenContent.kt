/*
 * Draws the app logo at a fixed 160 by 60 dp, centred in a box that fills the screen. The
 * composable takes no parameters and holds no state; it only displays the image.
 */
package com.example.wonderlaaudit.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.example.wonderlaaudit.R

@Composable
fun SplashScreenContent() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Image(painterResource(R.drawable.app_logo), contentDescription = "App Logo", modifier = Modifier.height(60.dp).width(160.dp))
    }
}
