/*
 * Robolectric tests for the findings list, a finding's details and the full-screen picture,
 * against a fresh stub server. Screens are chained by hand. Each scenario's started() intent is
 * captured inside onActivity and later launched in a new scenario, so every screen receives
 * exactly the extras its predecessor set. details() builds a details intent straight from the API
 * for tests that skip the list.
 */
package com.example.wonderlaaudit

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.wonderlaaudit.models.Findings
import com.example.wonderlaaudit.ui.dashboard.FindingsDetailsActivity
import com.example.wonderlaaudit.ui.dashboard.FindingsDetailsSubmitActivity
import com.example.wonderlaaudit.ui.dashboard.FindingsScreensActivity
import com.example.wonderlaaudit.ui.dashboard.ImageDetailActivity
import com.example.wonderlaaudit.utils.Constants
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FindingsTest {
    private val backend = Backend()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    /**
     * A getter, so the application context is looked up on each use.
     */
    private val context get() = ApplicationProvider.getApplicationContext<WonderlaApp>()

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun details(number: String): Intent {
        // The number is passed as the third argument of getFindings. single() throws unless
        // exactly one finding comes back.
        val finding = runBlocking { backend.api().getFindings(0, 1, number, "", "").body()!!.data!!.single() }
        return Intent(context, FindingsDetailsActivity::class.java).putExtra("findingData", finding)
    }

    @Test
    fun anAuditsFindingOpensWithItsDetailsAndItsPictureFullScreen() {
        backend.signIn(STAFF, STAFF_PASSWORD)
        var opened: Intent? = null
        ActivityScenario.launch<FindingsScreensActivity>(
            Intent(context, FindingsScreensActivity::class.java).putExtra(Constants.AUDIT_ID, "AUD-2026-001")
        ).use { scenario ->
            compose.awaitText("FND-0001")
            // FND-0002 is shown and FND-0024 is not, so the list holds only AUD-2026-001's
            // findings.
            assertEquals(listOf(true, false), listOf(shown("FND-0002"), shown("FND-0024")))
            // Requiring a click action picks the row rather than plain text inside it.
            compose.onNode(hasText("FND-0001") and hasClickAction()).performClick()
            scenario.onActivity { opened = it.started() }
        }
        // The intent was captured in the closed scenario and is checked and launched only now.
        assertEquals(FindingsDetailsActivity::class.java.name, opened!!.component?.className)
        ActivityScenario.launch<FindingsDetailsActivity>(opened!!).use { scenario ->
            listOf("Details", "Loose railing near the exit stairs", "Department: Maintenance", "Severity: High", "Proof of Issue")
                .forEach { compose.onNodeWithText(it).assertExists() }
            compose.onNodeWithText("Submit Proof of Fix").performClick()
            scenario.onActivity { assertEquals(FindingsDetailsSubmitActivity::class.java.name, it.started()?.component?.className) }
            // onNodeWithContentDescription fails unless exactly one picture is on the screen.
            compose.onNodeWithContentDescription("Image Item").performClick()
            scenario.onActivity { opened = it.started() }
        }
        assertEquals(ImageDetailActivity::class.java.name, opened!!.component?.className)
        // The extra must be the stub server's base URL followed by the seeded file's path.
        assertEquals(backend.server.baseUrl() + "files/seed-issue.png", opened!!.getStringExtra("imageUrl"))
        ActivityScenario.launch<ImageDetailActivity>(opened!!).use {
            compose.onNodeWithContentDescription("Zoomable Image").assertExists()
        }
    }

    @Test
    fun theListPagesOnScrollAndSearchNarrowsIt() {
        backend.signIn(AUDITOR, AUDITOR_PASSWORD)
        ActivityScenario.launch(FindingsScreensActivity::class.java).use {
            compose.awaitText("FND-0024")
            // Index 9 is the tenth row, reaching the end of what has loaded and asking for more.
            compose.onNode(verticalList).performScrollToIndex(9)
            // The scroll throws until FND-0014 exists, so it is retried until the next rows have
            // loaded.
            compose.await { runCatching { compose.onNode(verticalList).performScrollToNode(hasText("FND-0014")) }.isSuccess }
            compose.onNode(hasSetTextAction()).performTextInput("railing")
            // The IME action submits the search. The railing finding, FND-0001, must stay while
            // FND-0024 goes.
            compose.onNode(hasSetTextAction()).performImeAction()
            compose.await { !shown("FND-0024") && shown("FND-0001") }
        }
    }

    @Test
    fun proofOfFixIsOfferedOnlyForAnOpenFindingToAUserWhoMayEditFindings() {
        backend.signIn(STAFF, STAFF_PASSWORD)
        ActivityScenario.launch<FindingsDetailsActivity>(details("FND-0006")).use {
            // FND-0006 is Closed, so staff get no proof-of-fix button for it.
            compose.onNodeWithText("Closed").assertExists()
            assertEquals(false, shown("Submit Proof of Fix"))
        }
        // A second signIn overwrites the stored token and user. FND-0007 is open, yet the auditor
        // still gets no button.
        backend.signIn(AUDITOR, AUDITOR_PASSWORD)
        ActivityScenario.launch<FindingsDetailsActivity>(details("FND-0007")).use {
            compose.onNodeWithText("Not started").assertExists()
            assertEquals(false, shown("Submit Proof of Fix"))
        }
    }
}
