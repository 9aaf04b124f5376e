package com.example.wonderlaaudit

import android.app.Application
import com.example.wonderlaaudit.utils.SharedPreferenceManager
import dagger.hilt.android.HiltAndroidApp

// The Hilt root is kept by hand (WonderlaApp_HiltComponents.java, Hilt_WonderlaApp.java), so this
// class extends the kept base instead of carrying @HiltAndroidApp.
class WonderlaApp : Hilt_WonderlaApp() {
    companion object {
        /**
         * Set once in onCreate; reading it before Application.onCreate throws
         * UninitializedPropertyAccessException.
         */
        lateinit var sharedPreferenceManager: SharedPreferenceManager
            private set
    }

    override fun onCreate() {
        super.onCreate()
        sharedPreferenceManager = SharedPreferenceManager(applicationContext)
    }
}
