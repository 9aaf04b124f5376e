/*
 * Shows the stored user's picture and name and lets the user replace the picture. The remembered
 * user comes from CommonUtils.getUserData. Choosing "Change Picture" opens CameraCustom, and the
 * picked URI goes through imagePart(context, "profile_picture", uri) into the view model's
 * updateProfilePicture, launched in viewModelScope after the loading flag is raised. When that
 * call's callback runs, the user is read from CommonUtils again and the returned message is shown
 * as a toast. The picture on screen therefore comes from stored data, not from the picked URI.
 */
package com.example.wonderlaaudit.ui.dashboard

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import coil.compose.AsyncImage
import com.example.wonderlaaudit.R
import com.example.wonderlaaudit.ui.theme.WonderlaAuditTheme
import com.example.wonderlaaudit.ui.theme.colorBackground
import com.example.wonderlaaudit.utils.AppButtons
import com.example.wonderlaaudit.utils.AppText
import com.example.wonderlaaudit.utils.BackArrow
import com.example.wonderlaaudit.utils.CameraCustom
import com.example.wonderlaaudit.utils.CommonUtils
import com.example.wonderlaaudit.utils.LoadingDialog
import com.example.wonderlaaudit.utils.showToast
import com.example.wonderlaaudit.viewModel.DashBoardViewModel
import com.example.wonderlaaudit.viewModel.imagePart
import com.example.wonderlaaudit.viewModel.updateProfilePicture
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** Shows the signed-in user and changes the profile picture. */
@AndroidEntryPoint(ComponentActivity::class)
class ProfileEditActivity : Hilt_ProfileEditActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            WonderlaAuditTheme {
                Surface(Modifier.fillMaxSize().padding(WindowInsets.statusBars.asPaddingValues()), color = colorBackground) {
                    ProfileEditScreen()
                }
            }
        }
    }
}

@Composable
fun ProfileEditScreen() {
    val viewModel = hiltViewModel<DashBoardViewModel>()
    val context = LocalContext.current
    // Read once and remembered; after that it changes only in the upload callback. It may be null,
    // which every use below allows for.
    var user by remember { mutableStateOf(CommonUtils.getUserData()) }
    var showImageSourceDialog by remember { mutableStateOf(false) }
    if (showImageSourceDialog) {
        CameraCustom(showImageSourceDialog = { showImageSourceDialog = it }) { uri ->
            viewModel._isLoading.value = true
            // viewModelScope outlives a configuration change and is cancelled only when the view
            // model is cleared.
            viewModel.viewModelScope.launch {
                viewModel.updateProfilePicture(imagePart(context, "profile_picture", uri.toString())) {
                    // The picture shown is the one in stored user data after the update, not the
                    // local URI that was just picked.
                    user = CommonUtils.getUserData()
                    // The toast shows the message carried by the callback's argument.
                    showToast(context, it.message)
                }
            }
        }
    }
    Column(Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(Modifier.fillMaxWidth().padding(top = 4.dp)) { BackArrow { (context as? Activity)?.finish() } }
        AsyncImage(
            model = user?.profilePicture?.takeIf { it.isNotEmpty() } ?: R.drawable.baseline_person_24,
            contentDescription = "Profile picture",
            modifier = Modifier.padding(top = 20.dp).size(120.dp).clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        // Null names become empty strings, so a user without either name shows a single space.
        AppText("${user?.firstname.orEmpty()} ${user?.lastname.orEmpty()}", Modifier.padding(vertical = 12.dp), 18.sp, fontWeight = FontWeight.Bold)
        AppButtons(modifier = Modifier.fillMaxWidth().height(50.dp), text = "Change Picture", onClick = { showImageSourceDialog = true })
        // The loader sits in the column flow under the button, not over the whole screen.
        Box(Modifier.fillMaxWidth().padding(top = 20.dp), contentAlignment = Alignment.Center) {
            LoadingDialog(viewModel.isLoading().value)
        }
    }
}
