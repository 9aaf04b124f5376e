package com.example.wonderlaaudit.utils

import android.Manifest
import android.net.Uri
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.example.wonderlaaudit.ui.dashboard.createImageUri

/** Taking a photo into the shared pictures: below Android 10 the MediaStore insert also needs write access to storage. */
fun cameraPermissions(): Array<String> =
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    else arrayOf(Manifest.permission.CAMERA)

@Composable
fun CameraCustom(showImageSourceDialog: (Boolean) -> Unit, imageUrlMaster: (Uri) -> Unit) {
    val context = LocalContext.current
    val cameraUri = remember { mutableStateOf<Uri?>(null) }
    // The caller closes the dialog only once the answer is back: that removes this composable, and
    // with it the launchers that the answer comes to
    val picking = remember { mutableStateOf(false) }
    // A cancelled pick or photo delivers nothing
    val pickImageLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        showImageSourceDialog(false)
        uri?.let(imageUrlMaster)
    }
    val takePictureLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        showImageSourceDialog(false)
        if (success) cameraUri.value?.let(imageUrlMaster)
        // The empty picture that the camera did not fill is removed again
        else cameraUri.value?.let { context.contentResolver.delete(it, null, null) }
    }
    // Answers at once when the permissions are already held
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        if (permissions.values.all { it }) {
            cameraUri.value = createImageUri(context)
            cameraUri.value?.let { takePictureLauncher.launch(it) } ?: showImageSourceDialog(false)
        } else {
            showImageSourceDialog(false)
            showToast(context, "Permission denied")
        }
    }
    if (!picking.value) CommonUtils.ImageSourceDialog(
        onCameraSelected = {
            picking.value = true
            permissionLauncher.launch(cameraPermissions())
        },
        onGallerySelected = {
            picking.value = true
            pickImageLauncher.launch("image/*")
        },
        onDismiss = { showImageSourceDialog(false) }
    )
}
