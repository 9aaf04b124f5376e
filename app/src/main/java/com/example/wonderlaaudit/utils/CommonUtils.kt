/*
 * Holds stateless helpers shared by the screens: a dialog for choosing where an image comes from,
 * a date re-formatter, and a reader for the stored signed-in user. The dialog reports a choice
 * only through its three callbacks. The two plain functions catch every exception and fall back to
 * a value instead of throwing, so callers never need a try block.
 */
package com.example.wonderlaaudit.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.example.wonderlaaudit.WonderlaApp
import com.example.wonderlaaudit.models.User
import com.example.wonderlaaudit.ui.theme.colorPureWhite
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Locale

object CommonUtils {

    /** Asks where a picture comes from: "Camera" or "Gallery". */
    @Composable
    fun ImageSourceDialog(onCameraSelected: () -> Unit, onGallerySelected: () -> Unit, onDismiss: () -> Unit) {
        // Back presses and taps outside call onDismiss, but the Dialog stays on screen as long as
        // it is composed, so the caller must stop composing it when any callback fires.
        Dialog(onDismissRequest = onDismiss) {
            Column(Modifier.fillMaxWidth().background(colorPureWhite, RoundedCornerShape(16.dp)).padding(20.dp)) {
                AppText("Choose image", fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Row(Modifier.fillMaxWidth().clickable(onClick = onCameraSelected).padding(vertical = 12.dp)) {
                    ComposableSingletonsCommonUtils.lambda1(this)
                }
                Row(Modifier.fillMaxWidth().clickable(onClick = onGallerySelected).padding(vertical = 12.dp)) {
                    ComposableSingletonsCommonUtils.lambda2(this)
                }
            }
        }
    }

    /** Re-formats a date; a date that does not match [from] is returned as it came. */
    fun changeDateFormat(date: String, from: String, to: String): String = try {
        // Both formats use Locale.ENGLISH, so month and day names parse and print the same on
        // every device. Input that does not match `from` throws a ParseException, and the catch
        // returns it unchanged.
        SimpleDateFormat(to, Locale.ENGLISH).format(SimpleDateFormat(from, Locale.ENGLISH).parse(date)!!)
    } catch (e: Exception) {
        date
    }

    /** The signed-in user, as the log-in stored it; null when nobody is stored. */
    fun getUserData(): User? = try {
        // Gson builds the User from the JSON stored under Constants.USER_DATA. Malformed JSON or
        // any other exception gives null, so callers treat a broken record the same as no user.
        Gson().fromJson(WonderlaApp.sharedPreferenceManager.getStringData(Constants.USER_DATA), User::class.java)
    } catch (e: Exception) {
        null
    }
}
