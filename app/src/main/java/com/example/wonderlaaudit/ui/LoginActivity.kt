/*
 * Shows the login form and, after a successful sign-in, stores the session and opens the
 * dashboard. LoginActivity only hosts LoginScreen inside the theme and pre-fills the email that
 * the shared preference manager kept. LoginScreen keeps every field in local Compose state, and
 * typing in either text field clears the error line. The Login button checks the fields before it
 * calls AuthViewModel.login. The success callback writes the token, the user as JSON, the trimmed
 * email and the keep-signed-in flag, then starts DashBoardActivity and finishes this activity. The
 * error callback shows the message both inline and as a toast.
 */
package com.example.wonderlaaudit.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.wonderlaaudit.R
import com.example.wonderlaaudit.WonderlaApp
import com.example.wonderlaaudit.models.LoginRequest
import com.example.wonderlaaudit.ui.theme.WonderlaAuditTheme
import com.example.wonderlaaudit.ui.theme.colorBorderGrey
import com.example.wonderlaaudit.utils.AppButtons
import com.example.wonderlaaudit.utils.AppSearchTextField
import com.example.wonderlaaudit.utils.AppText
import com.example.wonderlaaudit.utils.AsteriskPasswordVisualTransformation
import com.example.wonderlaaudit.utils.Constants
import com.example.wonderlaaudit.utils.LoadingDialog
import com.example.wonderlaaudit.utils.AppTextField
import com.example.wonderlaaudit.utils.manrope
import com.example.wonderlaaudit.utils.showToast
import com.example.wonderlaaudit.viewModel.AuthViewModel
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class LoginActivity : Hilt_LoginActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            WonderlaAuditTheme {
                // The status bar inset is applied as padding, so the white surface and everything
                // in it start below the status bar and not under it.
                Surface(Modifier.fillMaxSize().padding(WindowInsets.statusBars.asPaddingValues()), color = Color.White) {
                    // orEmpty turns a missing saved email into an empty field, so a String always
                    // reaches LoginScreen.
                    LoginScreen(savedEmail = WonderlaApp.sharedPreferenceManager.getEmail().orEmpty())
                }
            }
        }
    }
}

@Composable
fun LoginScreen(savedEmail: String) {
    val viewModel = hiltViewModel<AuthViewModel>()
    val context = LocalContext.current
    // The saved email seeds the state only once, because remember ignores later values of
    // savedEmail. After that, the field holds whatever the user types across recompositions.
    val email = remember { mutableStateOf(savedEmail) }
    val password = remember { mutableStateOf("") }
    val passwordVisible = remember { mutableStateOf(false) }
    val keepSignedIn = remember { mutableStateOf(false) }
    // An empty string means no error is shown. Validation and server errors set it, and any edit
    // to the email or password clears it.
    val errorMessage = remember { mutableStateOf("") }

    Column(Modifier.fillMaxSize().padding(start = 16.dp, top = 60.dp, end = 16.dp), verticalArrangement = Arrangement.Top) {
        Image(
            painter = painterResource(R.drawable.app_logo), contentDescription = "App Logo",
            modifier = Modifier.height(60.dp).width(160.dp).align(Alignment.CenterHorizontally)
        )
        AppText("Login", Modifier.padding(top = 50.dp, bottom = 24.dp), 24.sp, fontWeight = FontWeight.SemiBold)
        AppText("Your email", fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(8.dp))
        AppSearchTextField(
            value = email.value, onValueChange = { email.value = it; errorMessage.value = "" },
            placeHolderText = "example@mail", fontWeight = FontWeight.Medium
        )
        Spacer(Modifier.height(16.dp))
        AppText("Password", fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        Row(
            Modifier.fillMaxWidth().padding(vertical = 8.dp).border(1.dp, colorBorderGrey, RoundedCornerShape(10.dp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(Modifier.weight(1f)) {
                // The arguments are positional, so their order must match AppTextField's parameter
                // list. The field shows asterisks unless the eye toggle has turned passwordVisible
                // on.
                AppTextField(
                    password.value, null, Modifier.fillMaxWidth(), "Enter password", null, null, manrope,
                    0xFF212121, 0xFFFFFFFF, null, FontWeight.Medium,
                    if (passwordVisible.value) VisualTransformation.None else AsteriskPasswordVisualTransformation(),
                    true, false, { password.value = it; errorMessage.value = "" }, 1, 1, 64
                )
            }
            // The icon choice and the field's visual transformation both read this one state, so a
            // single tap swaps the icon and unmasks or masks the password together.
            IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                // The hide icon shows while the password is visible, and the open-eye icon shows
                // while it is masked.
                NewPasswordIcon(if (passwordVisible.value) R.drawable.pw_new_eye_hide else R.drawable.pw_new_eye_open, passwordVisible)
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = keepSignedIn.value, onCheckedChange = { keepSignedIn.value = it })
            AppText("Keep me signed in", Modifier.weight(1f), 13.sp)
            // This opens a separate activity without finishing this one, so pressing back returns
            // to the login form.
            AppText(
                "Forgot password?", Modifier.clickable { context.startActivity(Intent(context, ForgotPasswordActivity::class.java)) },
                13.sp, fontWeight = FontWeight.SemiBold, color = Color(0xFF0067FF)
            )
        }
        AppText(errorMessage.value, Modifier.padding(vertical = 8.dp), 13.sp, color = Color.Red)
        // An email of only spaces fails the isBlank check. The password is not trimmed, so a
        // password of a single space passes this check and is sent.
        AppButtons(modifier = Modifier.fillMaxWidth().height(50.dp), text = "Login", onClick = {
            if (email.value.isBlank() || password.value.isEmpty()) {
                errorMessage.value = "Please enter email and password"
            } else {
                viewModel.login(LoginRequest(email.value.trim(), password.value, Build.MODEL), onSuccess = {
                    val user = it.data!!
                    val preferences = WonderlaApp.sharedPreferenceManager
                    preferences.saveStringData(Constants.TOKEN, user.accessToken)
                    preferences.saveStringData(Constants.USER_DATA, Gson().toJson(user))
                    // The token keeps the user signed in: the password is not stored
                    preferences.saveEmail(email.value.trim())
                    preferences.saveKeepSignedIn(keepSignedIn.value)
                    context.startActivity(Intent(context, DashBoardActivity::class.java).putExtra("isAuditor", user.hasAuditAccess))
                    (context as? Activity)?.finish()
                }, onError = {
                    errorMessage.value = it
                    showToast(context, it)
                })
            }
        })
        // isLoading() is read during composition, so this area recomposes when the view model's
        // loading state changes while the login call runs.
        Box(Modifier.fillMaxWidth().padding(top = 20.dp), contentAlignment = Alignment.Center) {
            LoadingDialog(viewModel.isLoading().value)
        }
    }
}
