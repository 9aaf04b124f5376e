/*
 * Read-only profile tab: the stored user's picture, name, role, department and park, with Edit and
 * Logout actions. The user is read from CommonUtils when the screen is first composed and again on
 * every ON_RESUME through a lifecycle observer. A picture changed in ProfileEditActivity therefore
 * appears on return. Edit starts ProfileEditActivity. Logout clears every shared preference
 * through WonderlaApp.sharedPreferenceManager, then starts LoginActivity in a fresh task.
 */
package com.example.wonderlaaudit.ui.dashboard

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import coil.compose.AsyncImage
import com.example.wonderlaaudit.R
import com.example.wonderlaaudit.WonderlaApp
import com.example.wonderlaaudit.ui.LoginActivity
import com.example.wonderlaaudit.ui.theme.colorBackground
import com.example.wonderlaaudit.utils.AppButtons
import com.example.wonderlaaudit.utils.AppText
import com.example.wonderlaaudit.utils.AppTextIcon
import com.example.wonderlaaudit.utils.CommonUtils

@Composable
fun ProfileScreenUi() {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Held as state so the resume observer's assignment recomposes the screen.
    var user by remember { mutableStateOf(CommonUtils.getUserData()) }
    // The stored user is read again on return from editing the picture
    DisposableEffect(lifecycleOwner) {
        // The observer also receives ON_RESUME as soon as it is added to a resumed lifecycle, so
        // the read at composition is repeated immediately.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) user = CommonUtils.getUserData()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The effect's required DisposableEffectResult, built from the same owner and observer;
        // the effect restarts when lifecycleOwner changes.
        ObserverDisposable(lifecycleOwner, observer)
    }
    Column(Modifier.fillMaxSize().background(colorBackground).padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        AppText(stringResource(R.string.my_profile), Modifier.fillMaxWidth(), 18.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(20.dp))
        AsyncImage(
            model = user?.profilePicture?.takeIf { it.isNotEmpty() } ?: R.drawable.baseline_person_24,
            contentDescription = "Profile picture",
            modifier = Modifier.size(96.dp).clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        // With both names null this prints a single space.
        AppText("${user?.firstname.orEmpty()} ${user?.lastname.orEmpty()}", Modifier.padding(top = 12.dp), 18.sp, fontWeight = FontWeight.Bold)
        // Role, department and park fall back to empty text, so their icons still show with
        // nothing beside them.
        AppTextIcon(user?.role.orEmpty(), Modifier.padding(start = 5.dp), drawableStart = R.drawable.ic_target)
        Column(Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
            AppTextIcon(user?.department.orEmpty(), Modifier.padding(start = 5.dp, bottom = 8.dp), 14.sp, drawableStart = R.drawable.ic_department_icon)
            AppTextIcon(user?.park.orEmpty(), Modifier.padding(start = 5.dp), 14.sp, drawableStart = R.drawable.ic_park_location)
        }
        AppButtons(modifier = Modifier.fillMaxWidth().height(50.dp), text = "Edit", onClick = {
            context.startActivity(Intent(context, ProfileEditActivity::class.java))
        })
        Row(
            Modifier.fillMaxWidth().padding(top = 24.dp).clickable {
                // Stored data is cleared before LoginActivity is started.
                WonderlaApp.sharedPreferenceManager.clearPreferences()
                context.startActivity(
                    Intent(context, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color.Unspecified keeps the drawable's own colours instead of tinting it.
            Icon(painterResource(R.drawable.ic_logout), null, Modifier.size(20.dp), tint = Color.Unspecified)
            // The red is fixed here rather than taken from the theme colours imported above.
            AppText("Logout", Modifier.padding(start = 10.dp), 16.sp, fontWeight = FontWeight.SemiBold, color = Color(0xFFC62828))
        }
    }
}
