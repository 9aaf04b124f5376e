package com.example.wonderlaaudit.utils

import android.content.Context
import android.content.SharedPreferences

class SharedPreferenceManager(context: Context) {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("todo_app_prefs", Context.MODE_PRIVATE)

    // Save email to SharedPreferences
    fun saveEmail(email: String) {
        sharedPreferences.edit().putString("key_email", email).apply()
    }

    // Retrieve email from SharedPreferences
    fun getEmail(): String? {
        return sharedPreferences.getString("key_email", null)
    }

    // Save password to SharedPreferences
    fun savePassword(password: String) {
        sharedPreferences.edit().putString("key_password", password).apply()
    }

    // Retrieve password from SharedPreferences
    fun getPassword(): String? {
        return sharedPreferences.getString("key_password", null)
    }

    // Save "keep signed in" state to SharedPreferences
    fun saveKeepSignedIn(keepSignedIn: Boolean) {
        sharedPreferences.edit().putBoolean("key_keep_signed_in", keepSignedIn).apply()
    }

    // Retrieve "keep signed in" state from SharedPreferences
    fun isKeepSignedIn(): Boolean {
        return sharedPreferences.getBoolean("key_keep_signed_in", false)
    }

    // Clear all preferences
    fun clearPreferences() {
        sharedPreferences.edit().clear().apply()
    }

    // Save string data to SharedPreferences
    fun saveStringData(key: String, data: String) {
        sharedPreferences.edit().putString(key, data).apply()
    }

    // Retrieve string data from SharedPreferences
    fun getStringData(key: String): String? {
        return sharedPreferences.getString(key, "")
    }
}
