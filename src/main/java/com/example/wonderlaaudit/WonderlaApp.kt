package com.example.wonderlaaudit

import android.app.Application
import com.example.wonderlaaudit.utils.SharedPreferenceManager
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class WonderlaApp : Application() {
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
