/*
 * Robolectric tests for staff sending proof of a fix and for changing the signed-in user's
 * picture, against a fresh stub server. openFinding signs in as staff and launches the submit
 * screen for a result, using one "Not started" finding from the API. Pictures are supplied by
 * answering the activity's picker request after the Gallery click. Results are checked in the stub
 * store and in the locally stored user data.
 */
package com.example.wonderlaaudit

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.wonderlaaudit.ui.dashboard.FindingsDetailsSubmitActivity
import com.example.wonderlaaudit.ui.dashboard.ProfileEditActivity
import com.example.wonderlaaudit.utils.CommonUtils
import com.example.wonderlaaudit.viewModel.DashBoardViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FixAndProfileTest {
    private val backend = Backend()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    private fun openFinding(): ActivityScenario<FindingsDetailsSubmitActivity> {
        backend.signIn(STAFF, STAFF_PASSWORD)
        // getFindings is given "Not started" as its fourth argument. single() throws unless
        // exactly one finding comes back.
        val finding = runBlocking { backend.api().getFindings(0, 1, "", "Not started", "").body()!!.data!!.single() }
        return ActivityScenario.launchActivityForResult<FindingsDetailsSubmitActivity>(
            Intent(ApplicationProvider.getApplicationContext(), FindingsDetailsSubmitActivity::class.java).putExtra("findingData", finding)
        ).also { compose.awaitText("Proof of Fix") }
    }

    private fun stored(id: Int) = backend.server.store().findings.single { it.id == id }

    @Test
    fun staffSendAFixPhotoWithRemarksAndTheFindingAwaitsApproval() {
        openFinding().use { scenario ->
            val id = backend.server.store().findings.filter { it.status == "Not started" }.maxBy { it.id }.id
            compose.onAllNodesWithContentDescription("Image Item")[0].performClick()
            compose.onNodeWithText("Gallery").performClick()
            // Compose settles so the picker request is made before it is answered.
            compose.waitForIdle()
            scenario.onActivity { it.answerPicker(pictureUri()) }
            compose.onNode(hasSetTextAction()).performTextInput("Railing tightened")
            compose.onNode(hasText("Submit") and hasClickAction()).performClick()
            compose.await { stored(id).status == "Pending for Approval" }
            assertEquals("Railing tightened", stored(id).remarks)
            // The fix URL's last path segment keys the uploaded bytes, which must equal PNG.
            assertArrayEquals(PNG, backend.server.store().files[stored(id).fix1_url.substringAfterLast('/')])
            // scenario.result throws until the activity has finished, so it is polled for up to
            // ten seconds.
            until { runCatching { scenario.result }.isSuccess }
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
            assertEquals("true", scenario.result.resultData.getStringExtra("RESULT"))
        }
    }

    @Test
    fun aFixWithoutAPhotoIsRefused() {
        openFinding().use {
            compose.onNode(hasText("Submit") and hasClickAction()).performClick()
            assertEquals("Please add at least one image", ShadowToast.getTextOfLatestToast())
            // The count of pending findings stays at the seeded four, so the refused fix changed
            // no finding.
            assertEquals(4, backend.server.store().findings.count { it.status == "Pending for Approval" })
        }
    }

    /**
     * With picture false, the picker is answered RESULT_CANCELED with no data.
     */
    private fun changePicture(scenario: ActivityScenario<ProfileEditActivity>, picture: Boolean) {
        compose.onNodeWithText("Change Picture").performClick()
        compose.onNodeWithText("Gallery").performClick()
        compose.waitForIdle()
        scenario.onActivity { it.answerPicker(if (picture) pictureUri() else null) }
    }

    @Test
    fun aPictureFromTheGalleryBecomesTheStoredUsersPicture() {
        backend.signIn(AUDITOR, AUDITOR_PASSWORD)
        ActivityScenario.launch(ProfileEditActivity::class.java).use { scenario ->
            compose.onNodeWithText("Asha Rao").assertExists()
            changePicture(scenario, picture = false)
            idle()
            // Cancelling leaves the stored picture as the seeded empty string.
            assertEquals("", backend.user(AUDITOR).profile_picture)
            changePicture(scenario, picture = true)
            compose.await { backend.user(AUDITOR).profile_picture.isNotEmpty() }
            val url = backend.user(AUDITOR).profile_picture
            // First the server stores the URL, then the locally saved user data must catch up to
            // the same URL.
            compose.await { CommonUtils.getUserData()?.profilePicture == url }
            assertArrayEquals(PNG, backend.server.store().files[url.substringAfterLast('/')])
        }
    }

    @Test
    fun aPictureThatCannotReachTheBackendEndsTheLoadingAndKeepsTheStoredPicture() {
        backend.signIn(AUDITOR, AUDITOR_PASSWORD)
        ActivityScenario.launch(ProfileEditActivity::class.java).use { scenario ->
            lateinit var viewModel: DashBoardViewModel
            // This fetches DashBoardViewModel from the activity's store. It is the activity's own
            // instance when the activity asks for this class with the default key.
            scenario.onActivity { viewModel = ViewModelProvider(it)[DashBoardViewModel::class.java] }
            // With the server stopped, the picture upload cannot reach it.
            backend.server.stop()
            changePicture(scenario, picture = true)
            // The loading flag must fall back to false after the failed upload.
            until { !viewModel.isLoading().value }
            assertEquals("", CommonUtils.getUserData()?.profilePicture)
        }
    }
}
