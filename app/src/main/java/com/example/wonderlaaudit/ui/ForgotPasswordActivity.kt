/*
 * Lets a user request a password-reset link by email, then blocks further requests for 60 seconds.
 * Each keystroke stores the text and reruns Android's EMAIL_ADDRESS check. A press of the button
 * turns on the error line. Only when the address is valid does it also set isTimerRunning, which
 * relaunches the countdown effect, and pass the address to AuthViewModel.sendResetLink. The shared
 * timeLeft value both disables the button and labels the resend text, while the view model's
 * loading state drives the overlay.
 */
package com.example.wonderlaaudit.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.delay
import com.example.wonderlaaudit.R
import com.example.wonderlaaudit.ui.theme.WonderlaAuditTheme
import com.example.wonderlaaudit.ui.theme.colorBorderGrey
import com.example.wonderlaaudit.ui.theme.colorTextBorderColor
import com.example.wonderlaaudit.utils.AppSearchTextField
import com.example.wonderlaaudit.utils.AppText
import com.example.wonderlaaudit.utils.LoadingDialog
import com.example.wonderlaaudit.utils.showToast
import com.example.wonderlaaudit.viewModel.AuthViewModel

/**
 * Marking the activity as a Hilt entry point is what lets hiltViewModel resolve AuthViewModel in
 * composables hosted by it.
 */
@AndroidEntryPoint(ComponentActivity::class)
class ForgotPasswordActivity : Hilt_ForgotPasswordActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate has to run before setContent because the Hilt base performs injection
        // inside it.
        super.onCreate(savedInstanceState)
        setContent(content = `ComposableSingletons$ForgotPasswordActivityKt`.`lambda-5`)
    }
}
/**
 * All state here comes from remember, not rememberSaveable. Recreating the activity, as on
 * rotation, therefore clears the typed address and resets the cooldown to zero.
 */
@Composable
fun forgotPasswordScreen(){

    // hiltViewModel scopes the view model to the hosting ViewModelStoreOwner, so it outlives
    // recomposition and configuration changes, unlike the remembered values below.
    val viewModel = hiltViewModel<AuthViewModel>()

    val email = remember { mutableStateOf("") }
    val firstName = remember { mutableStateOf("") }
    val context = LocalContext.current

    // A value of 0 means idle. The button is enabled only at 0, and the label shows seconds only
    // above it.
    var timeLeft by remember { mutableStateOf(0) }
    // This is the key of the countdown effect: only a change of this value starts or cancels the
    // loop.
    var isTimerRunning by remember { mutableStateOf(false) }

    // Counts down the resend cooldown once a link has been requested
    LaunchedEffect(isTimerRunning) {
        // The effect also runs on first composition with false and does nothing. When the key
        // changes, the running coroutine is cancelled and this block starts again with the new
        // value.
        if (isTimerRunning) {
            // Gives a 60-second cooldown, one tick per second (60 → 0), during which the button
            // stays disabled because it needs timeLeft == 0.
            timeLeft = 60
            while (timeLeft > 0) {
                // delay suspends without blocking and can be cancelled, so leaving the screen
                // mid-count stops the loop. After three ticks timeLeft is 57 and the label reads
                // Resend Link (57s).
                delay(1000)
                timeLeft -= 1
            }
            // Resetting to false is needed for the next press. Setting true while the value is
            // already true is no change, so the effect would not relaunch.
            isTimerRunning = false
        }
    }

    Column(
       Modifier
           .fillMaxSize()
           .padding(start = 16.dp,top = 60.dp, end = 16.dp),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){

        Image(
            painter = painterResource(id = R.drawable.app_logo),
            contentDescription = "App Logo",
            modifier = Modifier
                .height(60.dp)
                .width(160.dp)
                .align(Alignment.CenterHorizontally)

        )
        AppText("Forgot your password?", modifier = Modifier.padding(top = 50.dp, bottom = 24.dp), fontSize = 24.sp, fontWeight = FontWeight.SemiBold)

        val interactionSourceEmail  = remember { MutableInteractionSource() }
        val isFocusedEmail = interactionSourceEmail.collectIsFocusedAsState().value
        var isEmailFocused by remember { mutableStateOf(false) }
        // Starts false, so pressing the button with an empty field counts as invalid and shows the
        // message.
        var isEmailValid by remember { mutableStateOf(false) }
        // Set on every press and never cleared here, so after the first press the message follows
        // validity live as the user types.
        val showEmailError  = remember { mutableStateOf(false) }

        AppText("Your email", fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        // Follows the focus reported by onFocusChanged on the text field, not the interaction
        // source.
        val borderColor = if (isEmailFocused) colorTextBorderColor else colorBorderGrey

        Box(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .border(
                    1.dp,
                    color = borderColor,
                    shape = RoundedCornerShape(10.dp)
                )
                .clip(RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            AppSearchTextField(
                value = email.value,
                onValueChange = {
                    email.value = it
                    isEmailValid = android.util.Patterns.EMAIL_ADDRESS.matcher(it).matches()
                },
                Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .onFocusChanged { focusState -> isEmailFocused = focusState.isFocused },
                leadingIcon = null,
                trailingIcon = null,
                background = null,
                fontSize = 14.sp,
                placeHolderText = "example@mail",
                interactionSource = interactionSourceEmail,
                fontWeight = FontWeight.Medium
            )
        }

        // Shown only after a send attempt with an invalid address; alpha 0 hides the text without
        // removing it, and the bottom padding is kept in both cases so the button below stays at a
        // steady spacing.
        AppText("Enter a valid email address", modifier = if(showEmailError.value && !isEmailValid) Modifier.heightIn(min = 20.dp).alpha(1f).padding(bottom = 20.dp) else Modifier.heightIn(min = 0.dp).alpha(0f).padding(bottom = 20.dp), fontSize = 13.sp, fontWeight = FontWeight.Normal, color = Color.Red)

        // RESET LINK BUTTON
        Box(Modifier.background(Color(0xFFCC8400), RoundedCornerShape(11.dp)).padding(1.2.dp).height(45.dp), contentAlignment = Alignment.TopStart){
            // Because the padding comes before the height, the outer box is 47.4dp tall around
            // 45dp of content. This layer fills those 45dp, and its 1.2dp inset leaves 42.6dp for
            // the inner fill, which gives two 1.2dp rings.
            Box(Modifier.fillMaxSize().background(Color(0xFFFFD466), RoundedCornerShape(10.dp)).padding(1.2.dp), contentAlignment = Alignment.TopStart){
                Box(Modifier.fillMaxSize().background(Color(0xFFE9AB0D), RoundedCornerShape(8.dp)), contentAlignment = Alignment.TopStart){
                    // Only the enabled container colour is overridden, so during the cooldown the
                    // button draws Material's default disabled container over the layered fill.
                    Button(
                        onClick = {
                            showEmailError.value = true
                            if(isEmailValid){
                                // The cooldown starts before the request is sent, so it runs even
                                // when sendResetLink later reports failure.
                                isTimerRunning = true
                                // onSuccess compares the status exactly and case-sensitively with
                                // success, so any other text, for example Success, is shown in the
                                // toast as it is. onFailure shows the message it is given.
                                viewModel.sendResetLink(
                                    email = email.value,
                                    onSuccess = { response ->
                                        if(response.status.contentEquals("success")){
                                            showToast(context, "Email sent")
                                        }else{
                                            showToast(context, response.status)
                                        }
                                    }, onFailure = { errorMessage ->
                                        showToast(context, errorMessage)
                                    })
                            }
                        },
                        enabled = timeLeft == 0,
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                        content = `ComposableSingletons$ForgotPasswordActivityKt`.`lambda-4`
                    )
                }
            }
        }

        Spacer(Modifier.height(24.dp))

        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center){
            // Mirrors the countdown so the remaining seconds are visible while the button is
            // disabled.
            AppText(if (timeLeft > 0) "Resend Link (${timeLeft}s)" else "Resend Link", fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        }
        // fillMaxSize takes the column's remaining height below the label, so the overlay is
        // centred in that space rather than on the whole screen.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center){
            // The loading overlay follows the view model's loading state, not any local state.
            LoadingDialog(viewModel.isLoading().value)
        }

    }

}

@Preview(showBackground = true)
@Composable
fun Previewcreen(){

    // Calls hiltViewModel, so this preview needs a Hilt-backed ViewModel to render.
    WonderlaAuditTheme(content = `ComposableSingletons$ForgotPasswordActivityKt`.`lambda-5`)
}
