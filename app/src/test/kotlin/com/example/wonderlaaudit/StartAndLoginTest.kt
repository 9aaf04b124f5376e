/*
 * Drives the real activities under Robolectric and checks where each one leads and what it stores:
 * splash routing by the kept sign-in, logging in through the Compose form, refused or empty
 * logins, and logout. Each test launches its activity with ActivityScenario and works the UI
 * through the compose rule. It then checks the intent returned by nextStarted and the values held
 * by WonderlaApp.sharedPreferenceManager and CommonUtils.
 */
package com.example.wonderlaaudit

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.example.wonderlaaudit.ui.DashBoardActivity
import com.example.wonderlaaudit.ui.ForgotPasswordActivity
import com.example.wonderlaaudit.ui.LoginActivity
import com.example.wonderlaaudit.ui.SplashActivity
import com.example.wonderlaaudit.utils.CommonUtils
import com.example.wonderlaaudit.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartAndLoginTest {
    private val backend = Backend()
    /**
     * An empty compose rule launches no activity, so each test starts its own with
     * ActivityScenario.
     */
    private val compose = createEmptyComposeRule()

    /**
     * backend is the outer rule, so it is running before the compose rule starts and until after
     * it finishes.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    @Test
    fun splashWithNobodySignedInOpensLogIn() {
        ActivityScenario.launch(SplashActivity::class.java).use {
            compose.onNodeWithContentDescription("App Logo").assertExists()
            idle(2)
            assertEquals(LoginActivity::class.java.name, nextStarted()?.component?.className)
        }
    }

    @Test
    fun splashWithAKeptSignInOpensTheDashboardWithTheUsersRights() {
        backend.signIn(STAFF, STAFF_PASSWORD)
        ActivityScenario.launch(SplashActivity::class.java).use {
            idle(2)
            val next = nextStarted()!!
            assertEquals(DashBoardActivity::class.java.name, next.component?.className)
            // With true as the default, a missing extra fails as well; only an explicit false for
            // the staff user passes.
            assertFalse(next.getBooleanExtra("isAuditor", true))
        }
    }

    @Test
    fun splashWithoutKeepSignedInOpensLogIn() {
        // With keep off, the splash must route to login even though a user signed in.
        backend.signIn(AUDITOR, AUDITOR_PASSWORD, keep = false)
        ActivityScenario.launch(SplashActivity::class.java).use {
            idle(2)
            assertEquals(LoginActivity::class.java.name, nextStarted()?.component?.className)
        }
    }

    /**
     * Text fields are taken in screen order, email first and then password, and an empty value
     * types nothing so a field can be left blank. The button is matched by its text and a click
     * action together, so a node that only reads Login without being clickable is not picked.
     */
    private fun logIn(email: String, password: String) {
        val fields = compose.onAllNodes(hasSetTextAction())
        if (email.isNotEmpty()) fields[0].performTextInput(email)
        if (password.isNotEmpty()) fields[1].performTextInput(password)
        compose.onNode(hasText("Login") and hasClickAction()).performClick()
    }

    @Test
    fun theRightPasswordStoresTheUserAndOpensTheDashboard() {
        ActivityScenario.launch(LoginActivity::class.java).use {
            // Ticks the screen's only toggleable node, which the keep-signed-in check below
            // expects to be on.
            compose.onNode(isToggleable()).performClick()
            logIn(AUDITOR, AUDITOR_PASSWORD)
            // A stored token marks the login as finished, so the checks below run only after it.
            compose.await { WonderlaApp.sharedPreferenceManager.getStringData(Constants.TOKEN)!!.isNotEmpty() }
            val next = nextStarted()!!
            assertEquals(DashBoardActivity::class.java.name, next.component?.className)
            // With false as the default, the extra must be present and true.
            assertTrue(next.getBooleanExtra("isAuditor", false))
            assertEquals("Asha", CommonUtils.getUserData()?.firstname)
            assertTrue(WonderlaApp.sharedPreferenceManager.isKeepSignedIn())
            assertNull(WonderlaApp.sharedPreferenceManager.getPassword())
            // single() fails unless the backend issued exactly one token, and that token must be
            // the one stored.
            assertEquals(backend.server.store().tokens.keys.single(), WonderlaApp.sharedPreferenceManager.getStringData(Constants.TOKEN))
        }
    }

    @Test
    fun aRefusedOrEmptyLogInShowsItsMessageAndStays() {
        ActivityScenario.launch(LoginActivity::class.java).use {
            // The empty password gets the screen's own message; the email typed here stays in its
            // field for the retry below.
            logIn(AUDITOR, "")
            compose.onNodeWithText("Please enter email and password").assertExists()
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("wrong-password")
            compose.onNode(hasText("Login") and hasClickAction()).performClick()
            compose.awaitText("Invalid email or password")
            // A refusal leaves the user on login: no activity is started and no token is stored.
            assertNull(nextStarted())
            assertTrue(WonderlaApp.sharedPreferenceManager.getStringData(Constants.TOKEN).isNullOrEmpty())
            compose.onNodeWithText("Forgot password?").performClick()
            assertEquals(ForgotPasswordActivity::class.java.name, nextStarted()?.component?.className)
        }
    }

    @Test
    fun logoutClearsTheUserAndReturnsToLogIn() {
        backend.signIn(AUDITOR, AUDITOR_PASSWORD)
        val intent = Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), DashBoardActivity::class.java)
        ActivityScenario.launch<DashBoardActivity>(intent.putExtra("isAuditor", true)).use {
            compose.onNodeWithText("Profile").performClick()
            compose.onNodeWithText("Asha Rao").assertExists()
            compose.onNodeWithText("Logout").performClick()
            val next = nextStarted()!!
            assertEquals(LoginActivity::class.java.name, next.component?.className)
            // The login intent must carry FLAG_ACTIVITY_CLEAR_TASK, the flag that clears the
            // existing task when combined with FLAG_ACTIVITY_NEW_TASK.
            assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
            assertNull(CommonUtils.getUserData())
            assertFalse(WonderlaApp.sharedPreferenceManager.isKeepSignedIn())
        }
    }
}
