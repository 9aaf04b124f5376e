/*
 * Robolectric tests for DashBoardActivity's tabs against a fresh stub server. Each test signs in
 * as the auditor or the staff user and launches the dashboard with a matching isAuditor extra. It
 * then checks what each tab shows against the seeded store. Screens the dashboard opens are not
 * launched. Their intents are read from the activity's shadow with started() inside onActivity,
 * and checked for class and extras.
 */
package com.example.wonderlaaudit

import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.wonderlaaudit.models.Audits
import com.example.wonderlaaudit.ui.DashBoardActivity
import com.example.wonderlaaudit.ui.dashboard.AuditsFindingsActivity
import com.example.wonderlaaudit.ui.dashboard.FindingsScreensActivity
import com.example.wonderlaaudit.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    private val backend = Backend()
    private val compose = createEmptyComposeRule()

    /**
     * The stub server starts before, and stops after, the compose rule around each test.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    private fun dashboard(isAuditor: Boolean) = ActivityScenario.launch<DashBoardActivity>(
        Intent(ApplicationProvider.getApplicationContext(), DashBoardActivity::class.java).putExtra("isAuditor", isAuditor)
    )

    /**
     * Unlike onNodeWithText, this never fails. It is true for one or more matching nodes and false
     * for none.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theAuditorSeesFourTabsAndHomeShowsTheCountsAndTheLatestFindings() {
        backend.signIn(AUDITOR, AUDITOR_PASSWORD)
        dashboard(true).use {
            listOf("Home", "Audits", "Findings", "Profile").forEach { compose.onNodeWithText(it).assertExists() }
            // Waiting for the latest finding's number means the home data has loaded. The seeded
            // store holds 24 findings, matching the total shown.
            compose.awaitText("FND-0024")
            compose.onNodeWithText("Total Findings").assertExists()
            compose.onNodeWithText("24").assertExists()
        }
    }

    @Test
    fun staffSeeNoAuditsTab() {
        backend.signIn(STAFF, STAFF_PASSWORD)
        dashboard(false).use {
            compose.onNodeWithText("Home").assertExists()
            // A count of zero asserts that no Audits tab exists for staff.
            compose.onAllNodesWithText("Audits").assertCountEquals(0)
        }
    }

    @Test
    fun theAuditsTabPagesSearchesAndOpensAnAudit() {
        backend.signIn(AUDITOR, AUDITOR_PASSWORD)
        dashboard(true).use { scenario ->
            compose.onNodeWithText("Audits").performClick()
            compose.awaitText("AUD-2026-012")
            // the last two audits come with the next page, once the list is scrolled to its end
            compose.onNode(verticalList).performScrollToIndex(9)
            // The scroll throws while no such node exists, so it is retried until AUD-2026-001 has
            // loaded.
            compose.await { runCatching { compose.onNode(verticalList).performScrollToNode(hasText("AUD-2026-001")) }.isSuccess }
            compose.onNode(hasSetTextAction()).performTextInput("AUD-2026-003")
            // A single "Add Finding" button means the list has narrowed to one audit.
            compose.await { compose.onAllNodesWithText("Add Finding").fetchSemanticsNodes().size == 1 && shown("AUD-2026-003") }
            // The search field also holds that text, so it is excluded from the click.
            compose.onNode(hasText("AUD-2026-003") and !hasSetTextAction()).performClick()
            var opened: Intent? = null
            scenario.onActivity { opened = it.started() }
            assertEquals(FindingsScreensActivity::class.java.name, opened?.component?.className)
            // The AUDIT_ID extra carries the audit number, while the Audits parcel below carries
            // the store id "3".
            assertEquals("AUD-2026-003", opened?.getStringExtra(Constants.AUDIT_ID))
            compose.onNodeWithText("Add Finding").performClick()
            scenario.onActivity { opened = it.started() }
            assertEquals(AuditsFindingsActivity::class.java.name, opened?.component?.className)
            assertEquals("3", opened?.getParcelableExtra("audits", Audits::class.java)?.auditId)
        }
    }

    @Test
    fun theFindingsTabFiltersByStatus() {
        backend.signIn(STAFF, STAFF_PASSWORD)
        dashboard(false).use {
            compose.onNodeWithText("Findings").performClick()
            compose.awaitText("FND-0023")
            compose.onNodeWithText("All Status").performClick()
            // The status picker is open once its "Pending for Approval" option is shown.
            compose.await { shown("Pending for Approval") }
            compose.onNode(hasText("Closed") and hasAnyAncestor(isDialog())).performClick()
            val findings = backend.server.store().findings
            // open is the newest finding that is not Closed. closed is the second newest Closed
            // one. After filtering, open must be hidden and closed shown.
            val open = findings.filter { it.status != "Closed" }.maxBy { it.id }.finding_number
            val closed = findings.filter { it.status == "Closed" }.sortedByDescending { it.id }[1].finding_number
            compose.await { !shown(open) && shown(closed) }
        }
    }

    @Test
    fun theProfileTabShowsTheSignedInUser() {
        backend.signIn(AUDITOR, AUDITOR_PASSWORD)
        dashboard(true).use {
            compose.onNodeWithText("Profile").performClick()
            // These values come from the stub store's seeded auditor.
            listOf("Asha Rao", "Auditor", "Quality", "Lakeside Park").forEach { compose.onNodeWithText(it).assertExists() }
        }
    }
}
