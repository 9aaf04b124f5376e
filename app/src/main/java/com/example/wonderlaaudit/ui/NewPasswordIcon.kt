/*
 * Shows the new-password field's trailing icon, a drawable resource id loaded by Coil. Its spoken
 * description follows passwordVisible, reading "Hide password" while the text is shown.
 */
package com.example.wonderlaaudit.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import coil.compose.AsyncImage

@Composable
fun NewPasswordIcon(
    iconNewPassword: Int,
    passwordVisible: MutableState<Boolean>
) {
    AsyncImage(
        model = iconNewPassword,
        contentDescription = if (passwordVisible.value) "Hide password" else "Show password",
        modifier = Modifier.padding(7.dp)
    )
}
