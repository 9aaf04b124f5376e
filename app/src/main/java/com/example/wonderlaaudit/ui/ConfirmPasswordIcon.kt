/*
 * Shows the confirm-password field's trailing icon by loading the given drawable resource id
 * through Coil's AsyncImage. The spoken description reads the shared visibility state, so it flips
 * between hide and show.
 */
package com.example.wonderlaaudit.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

@Composable
fun ConfirmPasswordIcon(
    iconConfirmPassword: Int,
    confirmPasswordVisible: MutableState<Boolean>
) {
    AsyncImage(
        model =  iconConfirmPassword,
        contentDescription = if (confirmPasswordVisible.value) "Hide password" else "Show password",
        modifier = Modifier.padding(7.dp)
    )
}
