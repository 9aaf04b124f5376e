/*
 * Adds no members to ComponentActivity and is open for subclassing.
 */
package com.example.wonderlaaudit.ui

import androidx.activity.ComponentActivity

open class BaseActivity : ComponentActivity()
