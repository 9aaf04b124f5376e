/*
 * Robolectric tests for adding a finding to an audit through AuditsFindingsActivity, run against
 * the stub server that Backend starts fresh for each test. Before each test the auditor is signed
 * in, and openAudit launches the screen for the store's audit "3". Each test then fills the form
 * with choose and pickFromGallery, submits it and checks the stub store. pickFromGallery answers
 * the picker request the activity has just made, so it has to come after the Gallery click.
 */
package com.example.wonderlaaudit

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.wonderlaaudit.models.Audits
import com.example.wonderlaaudit.ui.dashboard.AuditsFindingsActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AddFindingTest {
    private val backend = Backend()
    private val compose = createEmptyComposeRule()

    /**
     * The backend rule is the outer one, so the stub server starts before the compose rule wraps
     * each test and stops only after that rule has finished.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    @Before
    fun signIn() {
        // This stores the token and user data the way the log-in screen does, so the activity
        // opens as a signed-in auditor without going through log-in.
        backend.signIn(AUDITOR, AUDITOR_PASSWORD)
        // This grants READ_MEDIA_IMAGES through Robolectric's shadow application, so any check the
        // app makes on that permission passes in these tests.
        shadowOf(ApplicationProvider.getApplicationContext<WonderlaApp>()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    }

    private fun openAudit(): ActivityScenario<AuditsFindingsActivity> {
        // first throws if the seeded store has no audit whose auditID is "3".
        val audit = backend.server.store().audits.first { it.auditID == "3" }
        val audits = Audits(audit.audit_no, audit.location, audit.ride, audit.created_date, "2", "2", audit.auditID)
        // The activity is launched for a result so the test can read what it finishes with. The
        // launch then waits until the form's heading is shown.
        return ActivityScenario.launchActivityForResult<AuditsFindingsActivity>(
            Intent(ApplicationProvider.getApplicationContext(), AuditsFindingsActivity::class.java).putExtra("audits", audits)
        ).also { compose.awaitText("Add a New Finding") }
    }

    /**
     * This always clicks the first node reading "Select". Calls must therefore follow the pickers'
     * order on screen, and each choice must replace that label so the next call reaches the next
     * picker.
     */
    private fun choose(sheet: String, choice: String) {
        compose.onAllNodesWithText("Select")[0].performClick()
        compose.onNodeWithText(sheet).assertExists()
        // This waits up to ten seconds, running the main looper, until the choice text appears
        // anywhere.
        compose.await { compose.onAllNodesWithText(choice).fetchSemanticsNodes().isNotEmpty() }
        // The dialog ancestor limits the click to the sheet's option, not the same text elsewhere
        // on the form.
        compose.onNode(hasText(choice) and hasAnyAncestor(isDialog())).performClick()
    }

    /** Slot 0 is the recommendation picture, 1 and 2 the two proofs of issue. */
    private fun pickFromGallery(scenario: ActivityScenario<AuditsFindingsActivity>, slot: Int) {
        // This first checks that there are exactly three picture slots, then picks the requested
        // one from the checked collection.
        compose.onAllNodesWithContentDescription("Image Item").assertCountEquals(3)[slot].performClick()
        compose.onNodeWithText("Gallery").performClick()
        // The last activity-for-result request is answered with a URI for the PNG file in the
        // app's files, as the gallery would.
        scenario.onActivity { it.answerPicker(pictureUri()) }
        // The main looper runs so the picked picture is handled before the next step.
        idle()
    }

    @Test
    fun theAuditorAddsAFindingWithAProofAndARecommendationPhoto() {
        openAudit().use { scenario ->
            compose.onNodeWithText("AUD-2026-003").assertExists()
            choose("Select Department", "Operations")
            choose("Select Severity", "High")
            choose("Select Category", "Safety")
            // This clicks the second selectable option. The stored finding's repeated field is
            // later expected to be "No".
            compose.onAllNodes(isSelectable())[1].performClick()
            compose.onNode(hasSetTextAction()).performTextInput("Broken step on the exit stairs")
            // Only the screen's vertical list is scrolled, not the rows of pictures. Scrolling
            // brings the proof slots into reach.
            compose.onNode(verticalList).performScrollToNode(hasText("Proof of Issue*"))
            pickFromGallery(scenario, 0)
            // Slot 2 is left empty, which is why issue_file2_url is expected to stay null.
            pickFromGallery(scenario, 1)
            compose.onNode(hasText("Submit") and hasClickAction()).performClick()
            // The store starts with 24 findings, so a size of 25 means exactly one finding was
            // added.
            compose.await { backend.server.store().findings.size == 25 }
            val added = backend.server.store().findings.maxBy { it.id }
            assertEquals(listOf("Not started", "AUD-2026-003", "Operations", "Safety", "High", "No", "Broken step on the exit stairs"),
                listOf(added.status, added.audit_no, added.department, added.category, added.severity, added.repeated, added.description))
            val store = backend.server.store()
            // The stored file is keyed by the URL's last path segment. Matching PNG shows the
            // upload arrived byte for byte.
            assertArrayEquals(PNG, store.files[added.issue_file1_url.substringAfterLast('/')])
            assertArrayEquals(PNG, store.files[added.recommendation_img_url.substringAfterLast('/')])
            assertEquals(null, added.issue_file2_url)
            // scenario.result throws until the activity has finished, so its success is polled for
            // up to ten seconds.
            until { runCatching { scenario.result }.isSuccess }
            val result = scenario.result
            assertEquals(Activity.RESULT_OK, result.resultCode)
            assertEquals("true", result.resultData.getStringExtra("RESULT"))
        }
    }

    @Test
    fun aMissingFieldIsRefusedAndNothingIsSent() {
        openAudit().use {
            choose("Select Department", "Operations")
            compose.onNode(hasText("Submit") and hasClickAction()).performClick()
            // With only a department chosen, the form is refused before anything is sent.
            assertEquals("Please enter mandatory fields", ShadowToast.getTextOfLatestToast())
            compose.onNode(hasSetTextAction()).performTextInput("No photo yet")
            choose("Select Severity", "Low")
            choose("Select Category", "Safety")
            compose.onNode(hasText("Submit") and hasClickAction()).performClick()
            // The main looper runs so anything the click posted has happened before the toast is
            // read.
            idle()
            assertEquals("Please enter mandatory fields", ShadowToast.getTextOfLatestToast())
            // The findings count is still the seeded 24, so the refused form posted no finding.
            assertEquals(24, backend.server.store().findings.size)
        }
    }
}
