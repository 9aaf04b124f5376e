package com.example.wonderlaaudit.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DashBoardActivity : Hilt_DashBoardActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shouldShowAuditsTab = intent.getBooleanExtra("isAuditor", true)
        setContent {
            viewsScreen()
        }
    }
}
