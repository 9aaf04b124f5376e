/*
 * Holds one bottom navigation entry: a title, an icon Painter and a route string.
 */
package com.example.wonderlaaudit.models

import androidx.compose.ui.graphics.painter.Painter

data class BottomNavItem(val title:String,
                         val icon:Painter,
                         val route:String)
