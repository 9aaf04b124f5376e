/*
 * Robolectric tests for the forgotten-password flow against a fresh stub server.
 * ForgotPasswordActivity sends the reset request. The stub records the link, and lastResetLink
 * reads it back. That link is opened as an ACTION_VIEW intent into EntryPasswordActivity, which
 * checks the password rules locally and then posts the token and new password. Effects are checked
 * through the stub's resetTokens, a real log-in through the app's API and the next started
 * activity.
 */
package com.example.wonderlaaudit

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.wonderlaaudit.models.LoginRequest
import com.example.wonderlaaudit.ui.EntryPasswordActivity
import com.example.wonderlaaudit.ui.ForgotPasswordActivity
import com.example.wonderlaaudit.ui.LoginActivity
import com.example.wonderlaaudit.ui.PasswordSuccessActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PasswordResetTest {
    private val backend = Backend()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    /**
     * A getter, so the button is matched afresh on every use.
     */
    private val sendButton get() = compose.onNode(hasText("Send Reset Link") and hasClickAction())

    @Test
    fun aValidAddressGetsTheResetLinkAndStartsTheCooldown() {
        ActivityScenario.launch(ForgotPasswordActivity::class.java).use {
            compose.onNode(hasSetTextAction()).performTextInput(STAFF)
            sendButton.performClick()
            // A recorded link means the server received a reset request for STAFF.
            compose.await { backend.server.lastResetLink(STAFF) != null }
            // A disabled button after sending is the cooldown.
            sendButton.assertIsNotEnabled()
        }
    }

    @Test
    fun anInvalidAddressSendsNothing() {
        ActivityScenario.launch(ForgotPasswordActivity::class.java).use {
            // "staff@" has no domain, so the form must refuse it.
            compose.onNode(hasSetTextAction()).performTextInput("staff@")
            sendButton.performClick()
            idle()
            sendButton.assertIsEnabled()
            // No reset token exists, so no request reached the server.
            assertTrue(backend.server.store().resetTokens.isEmpty())
        }
    }

    private fun resetLink(): String {
        // The request goes through the app's API directly, not the form.
        runBlocking { backend.api().sendResetLink(mapOf("email" to STAFF)) }
        return backend.server.lastResetLink(STAFF)
    }

    /**
     * A view intent carrying the link as data, aimed explicitly at EntryPasswordActivity.
     */
    private fun openLink(link: String) = ActivityScenario.launch<EntryPasswordActivity>(
        Intent(Intent.ACTION_VIEW, Uri.parse(link), ApplicationProvider.getApplicationContext(), EntryPasswordActivity::class.java)
    )

    private fun submit(password: String, confirm: String) {
        val fields = compose.onAllNodes(hasSetTextAction())
        // Each field is cleared first, so repeated calls replace the text rather than append to
        // it.
        fields[0].performTextClearance()
        fields[0].performTextInput(password)
        fields[1].performTextClearance()
        fields[1].performTextInput(confirm)
        compose.onNode(hasText("Reset Password") and hasClickAction()).performClick()
    }

    /**
     * This returns the status field of a log-in attempt as STAFF, "success" or "error" in these
     * tests.
     */
    private fun logIn(password: String) = runBlocking { backend.api().login(LoginRequest(STAFF, password, "test")).body()!!.status }

    @Test
    fun theLinkResetsThePasswordAndTheSuccessScreenLeadsToLogIn() {
        val link = resetLink()
        val context = ApplicationProvider.getApplicationContext<WonderlaApp>()
        // An implicit view intent is resolved here, showing that the manifest routes the link
        // itself to EntryPasswordActivity.
        val handler = context.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)), 0)
        assertEquals(EntryPasswordActivity::class.java.name, handler?.activityInfo?.name)
        openLink(link).use {
            submit("Abcdefgh", "Abcdefgh")
            var next: Intent? = null
            // The started intent is read from the application's shadow and kept in next.
            compose.await { nextStarted()?.also { next = it } != null }
            assertEquals(PasswordSuccessActivity::class.java.name, next?.component?.className)
        }
        assertEquals("success", logIn("Abcdefgh"))
        // The old password is refused once the reset has gone through.
        assertEquals("error", logIn(STAFF_PASSWORD))
        ActivityScenario.launch(PasswordSuccessActivity::class.java).use {
            compose.onNodeWithText("Password Reset Successful").assertExists()
            compose.onNode(hasText("Log In") and hasClickAction()).performClick()
            // The click must ask to start LoginActivity.
            assertEquals(LoginActivity::class.java.name, nextStarted()?.component?.className)
        }
    }

    @Test
    fun theScreensRulesAndAUsedTokenAreRefused() {
        val link = resetLink()
        openLink(link).use {
            // Submitting with both fields empty.
            compose.onNode(hasText("Reset Password") and hasClickAction()).performClick()
            compose.onNodeWithText("Please enter password").assertExists()
            submit("Abcdefgh1", "Abcdefgh2")
            compose.onNodeWithText("Password do not match").assertExists()
            // eight characters with both cases is the rule; digits and symbols only tick the list
            submit("abcdefgh1!", "abcdefgh1!")
            // This passes the length test but has no uppercase letter.
            compose.onNodeWithText("Password must be alteast 8 characters long and include uppercase and lowercase letters").assertExists()
            submit("Abcdefg", "Abcdefg")
            // Seven characters, one short of eight.
            compose.onNodeWithText("Password must be alteast 8 characters long and include uppercase and lowercase letters").assertExists()
            // None of the refused submits used the token.
            assertTrue(backend.server.store().resetTokens.values.none { it.used })
            // The token is the link's last path segment, spent here through the API so the
            // screen's next submit finds it already used.
            runBlocking { backend.api().resetPassword(mapOf("token" to link.substringAfterLast('/'), "password" to "Other@123", "password_confirmation" to "Other@123")) }
            submit("Abcdefgh", "Abcdefgh")
            compose.await { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("This password reset token is invalid.", ShadowToast.getTextOfLatestToast())
            // After the refusal no next screen was started.
            assertNull(nextStarted())
        }
    }
}
