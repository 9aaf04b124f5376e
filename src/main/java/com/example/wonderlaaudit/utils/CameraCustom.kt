package com.example.wonderlaaudit.utils

import android.net.Uri
import androidx.compose.runtime.Composable

@Composable
fun CameraCustom(showImageSourceDialog: (Boolean) -> Unit, imageUrlMaster: (Uri) -> Unit) {
}
