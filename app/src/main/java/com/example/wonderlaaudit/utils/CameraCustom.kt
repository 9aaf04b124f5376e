package com.example.wonderlaaudit.utils

import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun CameraCustom(showImageSourceDialog: (Boolean) -> Unit, imageUrlMaster: (Uri) -> Unit) {
    val context = LocalContext.current
    val cameraUri = remember { mutableStateOf<Uri?>(null) }
    // A cancelled pick or photo delivers nothing
    val pickImageLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let(imageUrlMaster)
    }
    val takePictureLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) cameraUri.value?.let(imageUrlMaster)
    }
    CommonUtils.ImageSourceDialog(
        onCameraSelected = {
            showImageSourceDialog(false)
            cameraUri.value = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ContentValues().apply { put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg") }
            )
            cameraUri.value?.let { takePictureLauncher.launch(it) }
        },
        onGallerySelected = {
            showImageSourceDialog(false)
            pickImageLauncher.launch("image/*")
        },
        onDismiss = { showImageSourceDialog(false) }
    )
}
