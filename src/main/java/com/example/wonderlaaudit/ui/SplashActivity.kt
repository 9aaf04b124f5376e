package com.example.wonderlaaudit.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SplashActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate has to run before setContent attaches the composition.
        super.onCreate(savedInstanceState)
        setContent {
        }
    }
}
