/*
 * Sets up the app's only activity, which draws edge to edge behind the system bars and shows
 * viewsScreen as its Compose content.
 */
package com.example.wonderlaaudit

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.example.wonderlaaudit.ui.viewsScreen

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            viewsScreen()
        }
    }
}
