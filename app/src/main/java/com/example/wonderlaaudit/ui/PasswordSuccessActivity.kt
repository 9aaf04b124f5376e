/*
 * Shows the last step of the password-reset flow. SuccessScreen places a success icon, a heading
 * and a message near the top of the screen and pins a layered login button to the bottom. Pressing
 * the button starts LoginActivity. When the composition's context is PasswordSuccessActivity
 * itself, it then finishes that activity together with the activities below it in the task that
 * share its affinity.
 */
package com.example.wonderlaaudit.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.example.wonderlaaudit.R
import com.example.wonderlaaudit.ui.theme.WonderlaAuditTheme
import com.example.wonderlaaudit.ui.theme.colorBlackHead
import com.example.wonderlaaudit.utils.AppText

/**
 * There is no Hilt entry point here, and the screen below uses no view model.
 */
class PasswordSuccessActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = `ComposableSingletons$PasswordSuccessActivityKt`.`lambda-3`)
    }
}
@Composable
fun SuccessScreen() {
    val context = LocalContext.current

    // The 200dp top padding pushes the column down, and the 45dp bottom padding lifts the
    // bottom-aligned button off the screen edge; both children live in this one Box.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = 16.dp, top = 200.dp, end = 16.dp, bottom = 45.dp
            ),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Coil's AsyncImage accepts a drawable resource ID as its model, so this local icon
            // loads through the same image pipeline as remote URLs.
            AsyncImage(
                model = R.drawable.ic_check_success,
                contentDescription = "Success Icon",
                modifier = Modifier
                    .size(60.dp),
            )
            Spacer(modifier = Modifier.height(35.dp))
            AppText(
                text = "Password Reset Successful", fontSize = 24.sp, fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(14.dp))
            AppText(
                text = "Your password has been successfully reset. You \n can now log in with ypur new password.",
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                color = colorBlackHead
            )
        }
        // Nested boxes draw a layered rounded border around the login button
        Box(
            modifier = Modifier
                .background(Color(0xFFCC8400), shape = RoundedCornerShape(11.dp))
                .padding(1.2.dp)
                .height(45.dp)
                .align(Alignment.BottomCenter)
        ) {
            // The middle layer is inset 1.2dp from the outer one with a smaller corner radius, so
            // a thin ring of the outer colour shows around it, and the inner fill repeats the same
            // pattern.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFFFD466), shape = RoundedCornerShape(10.dp))
                    .padding(1.2.dp)
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0xFFE9AB0D), shape = RoundedCornerShape(8.dp))
                ) {
                    Button(
                        onClick = {
                            // Back to login, closing this task's activities
                            val intent = Intent(context, LoginActivity::class.java)
                            context.startActivity(intent)
                            if (context is PasswordSuccessActivity) {
                                // finishAffinity closes this activity and the activities below it
                                // in the task that share its affinity, so going back from the
                                // login screen does not return to this screen; a wrapped context
                                // skips this step.
                                context.finishAffinity()
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(Color.Transparent),
                        content = `ComposableSingletons$PasswordSuccessActivityKt`.`lambda-4`
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewSuccessScreen() {
    WonderlaAuditTheme(content = `ComposableSingletons$PasswordSuccessActivityKt`.`lambda-1`)
}
