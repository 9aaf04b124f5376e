package com.example.wonderlaaudit.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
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

@AndroidEntryPoint
class EntryPasswordActivity : Hilt_EntryPasswordActivity() {

    var token = ""
    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
        Log.d("TOEKNN", "onCreate: ")

        // The token is the last path segment of the opening link, empty when absent
        val intent: Intent? = intent
        val data: Uri? = intent?.data
        token = data?.lastPathSegment ?: ""


        Log.d("TOEKNN", "onNewIntent: ")
        if (token.isEmpty()) {
            Log.d("app open", "open")
        }

        setContent {
            WonderlaAuditTheme{
                Surface(
                    modifier = Modifier
                        .fillMaxSize().padding(WindowInsets.statusBars.asPaddingValues()),
                    color = Color.White
                ) {
                    newPasswordScreen(token)
                }
            }
        }
    }

}
