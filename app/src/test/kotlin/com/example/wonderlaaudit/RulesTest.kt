/*
 * Checks the rules the screens rest on through the real view models: when a list asks for its next
 * page, how findings paging ends and restarts, and how refusals reach callers. The list tests
 * start a load, then use shown to wait until loading is over and exactly the expected rows are
 * shown. The row count after each collector emit therefore tells whether a page was asked for.
 */
package com.example.wonderlaaudit

import androidx.compose.runtime.mutableStateOf
import com.example.wonderlaaudit.models.LoginRequest
import com.example.wonderlaaudit.repository.AuthRepository
import com.example.wonderlaaudit.repository.DashBoardRepository
import com.example.wonderlaaudit.ui.dashboard.AuditsLoadMoreCollector
import com.example.wonderlaaudit.ui.dashboard.HomeScreenContentCollector
import com.example.wonderlaaudit.viewModel.AuthViewModel
import com.example.wonderlaaudit.viewModel.DashBoardViewModel
import com.example.wonderlaaudit.viewModel.DashBoardViewModel.UiState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the screens rest on, through the app's view models against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    @get:Rule
    val backend = Backend()

    private fun dashBoard() = DashBoardViewModel(DashBoardRepository(backend.api()))

    /**
     * Loading must be over as well as the count matched, so a page still on its way can't pass for
     * a settled list; the cast after until relies on until having seen Success.
     */
    private fun <T> DashBoardViewModel.shown(state: () -> UiState<T>, count: Int): List<T> {
        until { !isLoading().value && (state() as? UiState.Success)?.datas?.size == count }
        return (state() as UiState.Success).datas
    }

    @Test
    fun theAuditsListAsksForMoreTwoRowsBeforeItsEnd() {
        backend.signIn(AUDITOR, AUDITOR_PASSWORD)
        val viewModel = dashBoard()
        viewModel.getAuditsList(0)
        val audits = mutableStateOf(viewModel.shown({ viewModel.stateAudits.value }, 10))
        // 10 rows give 10 - 2 = 8 as the first position that asks for more, so 7 must leave 10
        // rows; idle gives a wrongly started load time to land before that check.
        runBlocking { AuditsLoadMoreCollector(viewModel, audits).emit(7) }
        idle()
        viewModel.shown({ viewModel.stateAudits.value }, 10)
        runBlocking { AuditsLoadMoreCollector(viewModel, audits).emit(8) }
        // Position 8 loads the next page, which adds only 2 more audits, for 12.
        viewModel.shown({ viewModel.stateAudits.value }, 12)
    }

    @Test
    fun homeAsksForMoreFindingsOnlyPastItsTenRowsAboveTheList() {
        backend.signIn(AUDITOR, AUDITOR_PASSWORD)
        val viewModel = dashBoard()
        viewModel.getFindingsList(0)
        val findings = mutableStateOf(viewModel.shown({ viewModel.stateFindings.value }, 10))
        // Ten rows sit above the findings, so position 17 is row 7 and 18 is row 8, the same
        // trigger point as the audits list; only 18 adds a second page of 10.
        runBlocking { HomeScreenContentCollector(viewModel, findings).emit(17) }
        idle()
        viewModel.shown({ viewModel.stateFindings.value }, 10)
        runBlocking { HomeScreenContentCollector(viewModel, findings).emit(18) }
        viewModel.shown({ viewModel.stateFindings.value }, 20)
    }

    @Test
    fun findingsPageUntilTheEndAndZeroStartsOverWithTheFilters() {
        backend.signIn(STAFF, STAFF_PASSWORD)
        val viewModel = dashBoard()
        viewModel.getFindingsList(0)
        viewModel.shown({ viewModel.stateFindings.value }, 10)
        // Pages other than 0 append: 20 rows, then the last 4 for 24, then nothing more.
        viewModel.getFindingsList(1)
        viewModel.shown({ viewModel.stateFindings.value }, 20)
        viewModel.getFindingsList(1)
        viewModel.shown({ viewModel.stateFindings.value }, 24)
        viewModel.getFindingsList(1)
        idle()
        viewModel.shown({ viewModel.stateFindings.value }, 24)
        // Page 0 starts over with the status filter, so the list is replaced by the 4 Pending
        // findings rather than grown to 28.
        viewModel.selectedStatus = "Pending"
        viewModel.getFindingsList(0)
        assertEquals(List(4) { "Pending" }, viewModel.shown({ viewModel.stateFindings.value }, 4).map { it.status })
    }

    @Test
    fun theBackendsRefusalsReachTheScreensAsItsMessages() {
        val messages = mutableListOf<String>()
        val auth = AuthViewModel(AuthRepository(backend.api()))
        auth.login(LoginRequest(AUDITOR, "Wrong@123", "test"), {}, { messages += it })
        // Each wait lets a message land before the next call, which keeps the asserted order.
        until { messages.size == 1 }
        auth.resetPassword("no-such-token", "Abcdefgh", "Abcdefgh", {}, { messages += it })
        until { messages.size == 2 }
        // Nobody is signed in here, so the findings request is refused and its text arrives as an
        // Error state.
        val viewModel = dashBoard()
        viewModel.getFindingsList(0)
        until { viewModel.stateFindings.value is UiState.Error }
        messages += (viewModel.stateFindings.value as UiState.Error).message
        assertEquals(listOf("Invalid email or password", "This password reset token is invalid.", "Unauthenticated."), messages)
    }
}
