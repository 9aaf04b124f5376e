/*
 * Shows a splash screen, then one second later opens either the dashboard or the log-in screen and
 * closes itself.
 */
package com.example.wonderlaaudit.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.setContent
import com.example.wonderlaaudit.WonderlaApp
import com.example.wonderlaaudit.utils.CommonUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class SplashActivity : Hilt_SplashActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = `ComposableSingletons$SplashActivityKt`.`lambda-3`)
        // After a moment on the logo, a kept sign-in goes to the dashboard and anything else to log-in
        Handler(Looper.getMainLooper()).postDelayed({
            val user = CommonUtils.getUserData()
            // Both checks must pass: if keep-signed-in is set but no stored user comes back, the
            // user still goes to log-in.
            val next = if (WonderlaApp.sharedPreferenceManager.isKeepSignedIn() && user != null) {
                // Carries the stored user's audit-access flag under the "isAuditor" extra.
                Intent(this, DashBoardActivity::class.java).putExtra("isAuditor", user.hasAuditAccess)
            } else {
                Intent(this, LoginActivity::class.java)
            }
            startActivity(next)
            // Finishing takes the splash off the back stack, so pressing Back from the next screen
            // does not return here.
            finish()
        }, 1000)
    }
}
