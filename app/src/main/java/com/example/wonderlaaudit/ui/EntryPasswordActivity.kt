/*
 * Runs the password-reset screen that opens from a link. EntryPasswordActivity takes the last path
 * segment of the incoming URI as a reset token and passes it to newPasswordScreen. The screen
 * keeps the new and confirm inputs, their visibility toggles and three strength flags in
 * remembered state, and recomputes the flags on every edit of the new-password field;
 * ExampleScreen turns those flags into a checklist. Pressing Reset Password validates locally,
 * then calls AuthViewModel.resetPassword with the token and both values. A "success" status opens
 * PasswordSuccessActivity and finishes this activity; any other status, or an error, shows a
 * toast.
 */
package com.example.wonderlaaudit.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import dagger.hilt.android.AndroidEntryPoint
import com.example.wonderlaaudit.ui.theme.WonderlaAuditTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.wonderlaaudit.R
import com.example.wonderlaaudit.ui.theme.colorBorderGrey
import com.example.wonderlaaudit.ui.theme.colorGreyPlaceHolder
import com.example.wonderlaaudit.ui.theme.colorTextBlack
import com.example.wonderlaaudit.ui.theme.colorTextBorderColor
import com.example.wonderlaaudit.utils.AppText
import com.example.wonderlaaudit.utils.AsteriskPasswordVisualTransformation
import com.example.wonderlaaudit.utils.manrope
import com.example.wonderlaaudit.utils.showToast
import com.example.wonderlaaudit.viewModel.AuthViewModel

/**
 * The annotation's argument names ComponentActivity as the base that Hilt_EntryPasswordActivity
 * extends, and this entry point is what lets newPasswordScreen resolve AuthViewModel through
 * hiltViewModel.
 */
@AndroidEntryPoint(ComponentActivity::class)
class EntryPasswordActivity : Hilt_EntryPasswordActivity() {

    /**
     * Set in onCreate before setContent, so the screen is always composed with the value read from
     * the current launch intent; a recreated activity reads it again from that same intent.
     */
    var token = ""
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        Log.d("TOEKNN", "onCreate: ")

        // The token is the last path segment of the opening link, empty when absent
        val intent: Intent? = intent
        val data: Uri? = intent?.data
        // For a URI whose path is /reset/abc123, lastPathSegment gives abc123; an intent with no
        // data, or a URI with no path, gives null, and the elvis operator stores an empty string.
        token = data?.lastPathSegment ?: ""

        Log.d("TOEKNN", "onNewIntent: ")
        // An empty token only produces a log line; the screen is still shown, and submitting would
        // send the empty token to resetPassword.
        if (token.isEmpty()) {
            Log.d("app open", "open")
        }

        // The status-bar inset padding keeps the form below the system bar, and the white Surface
        // is the screen's background.
        setContent {
            WonderlaAuditTheme{
                Surface(
                    modifier = Modifier
                        .fillMaxSize().padding(WindowInsets.statusBars.asPaddingValues()),
                    color = Color.White
                ) {
                    // The token is passed as a parameter, so it also acts as one of the keys of
                    // the remembered submit handler inside the screen.
                    newPasswordScreen(token)
                }
            }
        }
    }

}
@Composable
fun newPasswordScreen(mToken: String) {
    // hiltViewModel scopes AuthViewModel to the activity's ViewModelStore, so the same instance
    // survives recomposition and configuration changes.
    val authViewModel: AuthViewModel = hiltViewModel()
    val context = LocalContext.current

    val oldPassword = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val confirmPassword = remember { mutableStateOf("") }
    // Both visibility flags start false, so both fields start masked.
    val passwordVisible = remember { mutableStateOf(false) }
    val confirmPasswordVisible = remember { mutableStateOf(false) }
    // These three flags are written only by updateConditions, which only the new-password field
    // calls; edits in the confirm field never change them.
    var hasUpperAndLower by remember { mutableStateOf(false) }
    var hasDigit by remember { mutableStateOf(false) }
    var hasSymbol by remember { mutableStateOf(false) }

    // The message text and its visibility are kept apart: hiding the error only flips showError,
    // and errorMessage keeps its last text until the next failed submit.
    val showError = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }

    // Worked example: "Abcdefg1" has 8 characters with both cases and a digit, so hasUpperAndLower
    // and hasDigit become true and hasSymbol stays false. "Abc1!" has both cases, but at 5
    // characters its hasUpperAndLower is false.
    fun updateConditions(text: String) {
        hasUpperAndLower = text.any { it.isUpperCase() } && text.length >= 8 && text.any { it.isLowerCase() }
        hasDigit = text.any { it.isDigit() }
        // Only the characters in this literal count as symbols; for example '-', '=', '~' and '"'
        // do not turn the flag on.
        hasSymbol = text.any { it in "!@#$%^&*()_+[]{}|:;',.<>?/" }
    }

    // The lambda is cached and rebuilt only when the view model, token or context changes. It
    // still sees the current input because it reads the state holders and delegated flags when it
    // runs, not when it is created.
    val onClick: () -> Unit = remember(authViewModel, mToken, context) {
        {
            // Both fields must be non-empty; if either is empty the else branch at the end shows
            // "Please enter password".
            if (password.value.isNotEmpty() && confirmPassword.value.isNotEmpty()) {
                // Mismatch is checked before strength, so two different weak passwords report the
                // mismatch message first.
                if (password.value != confirmPassword.value) {
                    errorMessage.value = "Password do not match"
                    showError.value = true
                } else if (!hasUpperAndLower) {
                    showError.value = true
                    errorMessage.value = "Password must be alteast 8 characters long and include " + "uppercase and lowercase letters"
                } else {
                    // Both values go to the view model even though they are equal here. The token
                    // may be empty, as noted in onCreate.
                    authViewModel.resetPassword(mToken,
                        password.value,
                        confirmPassword.value,
                        onSuccess = {
                            if (it.status.contentEquals("success")) {
                                // Reached only when status equals "success" exactly; contentEquals
                                // is case-sensitive, so "Success" would take the toast branch
                                // instead.
                                val intentSignIn =
                                    Intent(context, PasswordSuccessActivity::class.java)
                                context.startActivity(intentSignIn)
                                // The activity is finished only when the composition's context is
                                // the activity itself; a wrapped context skips finish and leaves
                                // this screen beneath the success screen.
                                if (context is EntryPasswordActivity) {
                                    context?.finish()
                                }
                            } else {
                                // Any non-success status string is shown to the user unchanged as
                                // the toast text.
                                showToast(context, it.status)
                            }
                        },
                        onError = {
                            showToast(context, it)
                        })
                }
            } else {
                // Covers one or both fields being empty, including a confirm field filled while
                // the new-password field is blank.
                errorMessage.value = "Please enter password"
                showError.value = true
            }
        }
    }

    // The 80dp top padding places the logo well below the status-bar inset applied by the
    // activity.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, top = 80.dp, end = 16.dp)
    ) {
        Image(
            painter = painterResource(R.drawable.app_logo),
            contentDescription = "App Logo",
            modifier = Modifier
                .height(60.dp) // Adjust size as needed
                .width(160.dp)
                .align(Alignment.CenterHorizontally)
        )
        // Title "Forgot your password?"
        AppText(
            text = "Forgot your password?",
            modifier = Modifier.padding(top = 40.dp, bottom = 24.dp),
            fontSize = 24.sp,
            fontWeight = FontWeight.SemiBold
        )
        val interactionSource = remember { MutableInteractionSource() }
        // These flags pick each field's border colour and are written only by the fields'
        // onFocusChanged handlers.
        val isPasswordFocused = remember { mutableStateOf(false) }
        val isConfirmPasswordFocused = remember { mutableStateOf(false) }

        // New Password Field
        AppText(
            text = "New Password",
            fontWeight = FontWeight.SemiBold,
            fontSize = 15.sp,
        )
        val interactionPasswordSource = remember { MutableInteractionSource() }
        val isPasswordFocused1 = interactionPasswordSource.collectIsFocusedAsState().value
        val passwordError = remember { mutableStateOf(false) }
        // The icon shows the action the tap will perform: when the text is visible it shows the
        // hide icon, and when the text is masked it shows the open-eye icon.
        val checkPasswordImage =
            if (passwordVisible.value) R.drawable.pw_new_eye_hide else R.drawable.pw_new_eye_open
        val checkConfirmPasswordImage =
            if (confirmPasswordVisible.value) R.drawable.pw_new_eye_hide else R.drawable.pw_new_eye_open
        // Password field sample
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .border(
                    width = 1.dp,
                    color = if (isPasswordFocused.value) colorTextBorderColor else colorBorderGrey,
                    shape = RoundedCornerShape(10.dp)
                )
                .clip(RoundedCornerShape(10.dp))
        ) {
            val textStyle = TextStyle(
                color = colorTextBlack,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = manrope,
                textAlign = TextAlign.Start
            )
            // Masking changes only what is drawn; password.value always holds the real characters
            // that are validated and submitted.
            val visualTransformation = if (passwordVisible.value) {
                VisualTransformation.None
            } else {
                AsteriskPasswordVisualTransformation()

            }

            // onValueChange stores the text and then runs updateConditions on the same string, so
            // the checklist always matches what is in the field.
            BasicTextField(
                value = password.value,
                onValueChange = {
                    password.value = it
                    updateConditions(it)
                    passwordError.value = false
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .onFocusChanged { focusState ->
                        isPasswordFocused.value = focusState.isFocused
                        // Any focus change, gaining or losing, hides the error, so a message from
                        // a failed submit disappears once the user moves into either field.
                        showError.value = false

                    },
                textStyle = textStyle,
                singleLine = true,
                visualTransformation = visualTransformation,
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 16.dp)
                        ) {
                            // The placeholder is drawn only while the field is empty, in the same
                            // Box as innerTextField, so it sits where the typed text will appear.
                            if (password.value.isEmpty()) {
                                Text(
                                    text = "Enter password",
                                    color = colorGreyPlaceHolder,
                                    fontSize = 14.sp,
                                    fontFamily = manrope,
                                    fontWeight = FontWeight.Medium,

                                )
                            }
                            innerTextField() // Display inner text
                        }
                        // Toggling this flag recomposes the field with the other visual
                        // transformation and swaps the icon chosen above.
                        IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                            NewPasswordIcon(checkPasswordImage, passwordVisible)
                        }
                    }
                }
            )
        }

        // The checklist sits directly under the new-password field and recomposes whenever one of
        // the three flags changes.
        ExampleScreen(hasUpperAndLower, hasDigit, hasSymbol)

        Spacer(modifier = Modifier.height(16.dp))

        AppText(
            text = "Confirm Password",
            fontWeight = FontWeight.SemiBold,
            fontSize = 15.sp
        )

        // Confirm Password Field sample
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .border(
                    width = 1.dp,
                    color = if (isConfirmPasswordFocused.value) colorTextBorderColor else colorBorderGrey,
                    shape = RoundedCornerShape(10.dp)
                )
                .clip(RoundedCornerShape(10.dp))
        ) {
            val textStyle = TextStyle(
                color = colorTextBlack,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = manrope,
                textAlign = TextAlign.Start
            )
            val visualTransformation = if (confirmPasswordVisible.value) {
                VisualTransformation.None
            } else {
                AsteriskPasswordVisualTransformation()
            }
            // This field only stores its text; it neither recomputes the strength flags nor clears
            // the error, apart from the focus handler below.
            BasicTextField(
                value = confirmPassword.value,
                onValueChange = { confirmPassword.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .onFocusChanged { focusState ->
                        isConfirmPasswordFocused.value = focusState.isFocused
                        // Same rule as the new-password field: any focus change here also hides
                        // the shared error line.
                        showError.value = false

                    },
                textStyle = textStyle,
                singleLine = true,
                visualTransformation = visualTransformation,
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 16.dp)
                        ) {
                            if (confirmPassword.value.isEmpty()) {
                                Text(
                                    text = "Confirm password",
                                    color = colorGreyPlaceHolder,
                                    fontSize = 14.sp,
                                    fontFamily = manrope,
                                    fontWeight = FontWeight.Medium,

                                )
                            }
                            innerTextField() // Display inner text
                        }
                        // The confirm field has its own visibility flag, so each field can be
                        // revealed on its own.
                        IconButton(onClick = {
                            confirmPasswordVisible.value =
                                !confirmPasswordVisible.value
                        }) {
                            ConfirmPasswordIcon(
                                checkConfirmPasswordImage,
                                confirmPasswordVisible
                            )
                        }
                    }
                }
            )
        }

        // While hidden, the error line stays in the layout with alpha 0 and no minimum height, so
        // showing it reserves at least 20dp without adding or removing a node.
        Text(
            text = errorMessage.value,
            modifier = Modifier
                .heightIn(min = if (showError.value) 20.dp else 0.dp)
                .alpha(if (showError.value) 1f else 0f), // Fade in/out
            color = Color.Red,
            style = MaterialTheme.typography.bodySmall
        )

        Spacer(modifier = Modifier.height(10.dp))

        // Three nested Boxes, each inset 1.2dp from its parent, draw a two-tone rounded border
        // around the fill; the button on top is transparent so the fill shows through.
        Box(
            modifier = Modifier
                .background(
                    color = Color(0xFFCC8400), // Outer border color
                    shape = RoundedCornerShape(11.dp)
                )
                .padding(1.2.dp)
                .height(45.dp)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = Color(0xFFFFD466), // Middle border color
                        shape = RoundedCornerShape(10.dp)
                    )
                    .padding(1.2.dp)
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            color = Color(0xFFE9AB0D), // Inner fill color
                            shape = RoundedCornerShape(8.dp)
                        )
                ) {
                    // The remembered handler is passed directly, so recomposition does not hand
                    // the Button a new lambda unless the view model, token or context changes.
                    Button(
                        onClick = onClick,
                        modifier = Modifier
                            .fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
                    ) {
                        Text(
                            text = "Reset Password",
                            color = colorTextBlack,
                            fontWeight = FontWeight.SemiBold,
                            fontSize = 14.sp
                        )
                    }
                }
            }
        }

    }
}

// each icon text row sample
@Composable
fun IconTextRow(
    iconRes: Int,
    text: String,
    iconTint: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    modifier: Modifier = Modifier
) {
    // The row takes the caller's modifier and then adds full width, so callers cannot narrow it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding is applied inside the 24dp size, so the drawn icon is 16dp wide with an 8dp gap
        // before the text.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .padding(end = 8.dp), // Adjust size as needed
            tint = iconTint
        )
        Text(
            text = text,
            modifier = Modifier,
            color = textColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Maps the three flags onto three rows. For "Abcdefg1" only the first row turns green, because the
 * second row needs both a digit and a symbol and the third needs a symbol.
 */
@Composable
fun ExampleScreen(upperAndLower: Boolean, hasNumbers: Boolean, hasSymbols: Boolean) {
    Column(
        modifier = Modifier.padding(top = 2.dp)
    ) {
        IconTextRow(
            iconRes = if (upperAndLower) R.drawable.green_tick else R.drawable.grey_tick,
            text = "Use 8 or more characters with uppercase and lowercase letters",
            textColor = if (upperAndLower) Color(0xFF00A81C) else Color.Gray
        )

        // This row turns green once there are both a digit and a symbol, as its text says.
        IconTextRow(
            iconRes = if (hasNumbers && hasSymbols) R.drawable.green_tick else R.drawable.grey_tick,
            text = "Add numbers and symbols for longer security",
            textColor = if (hasNumbers && hasSymbols) Color(0xFF00A81C) else Color.Gray
        )

        // This row depends on the symbol flag alone, so a password such as "ab!" greens it while
        // the first row stays grey.
        IconTextRow(
            iconRes = if (hasSymbols) R.drawable.green_tick else R.drawable.grey_tick,
            text = "Use a mix of characters",
            textColor = if (hasSymbols) Color(0xFF00A81C) else Color.Gray
        )
    }
}

/**
 * The preview passes an empty token; nothing is submitted unless the button is pressed.
 */
@Preview(showBackground = true)
@Composable
fun PreviewNewScreen() {
    WonderlaAuditTheme {
        newPasswordScreen("")
    }
}
