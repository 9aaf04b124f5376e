/*
 * Lists audits with search, an audit-number picker and actions for each audit, all backed by
 * DashBoardViewModel. AuditsScreenUi asks the view model for the audits list and the audit numbers
 * when it first composes, then hands the view model to AuditsScreenContent. AuditsScreenContent
 * copies each Success emission of stateAudits into a local list and renders it. Typing a search or
 * picking an audit number in the bottom sheet (through AuditSelectedHandler and onAuditSelected)
 * writes viewModel.auditsSearch and calls getAuditsList(0). AuditsData opens the findings screen
 * or the add-finding screen for one audit, and reloads the list when either returns a "true"
 * result.
 */
package com.example.wonderlaaudit.ui.dashboard

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.wonderlaaudit.R
import com.example.wonderlaaudit.models.Audits
import com.example.wonderlaaudit.ui.shouldShowAuditsTab
import com.example.wonderlaaudit.ui.theme.colorBackground
import com.example.wonderlaaudit.utils.AppButtons
import com.example.wonderlaaudit.utils.AppDropDown
import com.example.wonderlaaudit.utils.AppSearchTextField
import com.example.wonderlaaudit.utils.AppText
import com.example.wonderlaaudit.utils.CommonUtils
import com.example.wonderlaaudit.utils.Constants
import com.example.wonderlaaudit.utils.LoadingDialog
import com.example.wonderlaaudit.utils.showBottomSheetDialog
import com.example.wonderlaaudit.utils.showNoData
import com.example.wonderlaaudit.viewModel.DashBoardViewModel

@Composable
fun AuditsScreenUi() {
    val viewModel = hiltViewModel<DashBoardViewModel>()
    // LaunchedEffect(Unit) runs these two loads once, when the composable enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.getAuditsList(0)
        viewModel.getFindingsAuditsNos()
    }
    AuditsScreenContent(viewModel)
}

@Composable
fun AuditsScreenContent(viewModel: DashBoardViewModel) {
    // The field starts from the query already stored on the view model, so it shows the last
    // search made while that view model lives.
    val search = remember { mutableStateOf(viewModel.auditsSearch) }
    val auditsList = remember { mutableStateOf(listOf<Audits>()) }
    val showDropdown = remember { mutableStateOf(false) }
    // "All Audits" is only the starting label. A pick replaces it, and nothing here sets it back.
    val selectedAuditNo = remember { mutableStateOf("All Audits") }
    val selectedAuditId = remember { mutableStateOf("") }
    val listState = rememberLazyListState()
    // Only Success replaces the list. Loading or error states leave the last shown audits on
    // screen.
    when (val state = viewModel.stateAudits.collectAsState().value) {
        is DashBoardViewModel.UiState.Success -> auditsList.value = ArrayList(state.datas)
        else -> {}
    }
    // Keying on listState starts the collector once. The collector receives the index of the last
    // visible row, or null when no row is visible, each time that value changes.
    LaunchedEffect(listState) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect(AuditsLoadMoreCollector(viewModel, auditsList))
    }
    Column(Modifier.fillMaxSize().background(colorBackground).padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
        if (showDropdown.value) {
            // The handler captures the same four states that onAuditSelected writes, so one pick
            // updates the label, the id, the sheet's visibility and the search text together.
            val onSelected = AuditSelectedHandler(viewModel, selectedAuditNo, selectedAuditId, showDropdown, search)
            // onCancelSelected stores whatever Boolean the sheet reports, and that value decides
            // whether the sheet is composed on the next pass.
            showBottomSheetDialog(title = "Select Audit", listData = viewModel.auditNumbersList,
                onCancelSelected = { showDropdown.value = it }, onSelectedData = { name, id -> onSelected(name, id) })
        }
        AppText(stringResource(R.string.audit_lists), Modifier.height(50.dp).padding(top = 12.dp), 18.sp, fontWeight = FontWeight.SemiBold)
        // Each keystroke writes the query to both the local state and the view model, then reloads
        // the list with getAuditsList(0).
        AppSearchTextField(
            value = search.value,
            onValueChange = {
                search.value = it
                viewModel.auditsSearch = it
                viewModel.getAuditsList(0)
            },
            placeHolder = stringResource(R.string.search_by_audit),
            drawableStart = R.drawable.ic_search_icon
        )
        Spacer(Modifier.height(8.dp))
        AppDropDown(selectedAuditNo.value, onClicks = { showDropdown.value = true })
        Spacer(Modifier.height(15.dp))
        // An empty list shows the no-data view in place of the LazyColumn.
        if (auditsList.value.isNotEmpty()) {
            LazyColumn(state = listState) {
                items(auditsList.value.size) { index -> AuditsListItem(auditsList)(this, index) }
            }
        } else {
            showNoData()
        }
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            LoadingDialog(viewModel.isLoading().value)
        }
    }
}

/** Picking an audit number in the sheet searches the audits for it. */
@Suppress("UNCHECKED_CAST")
fun onAuditSelected(
    viewModel: DashBoardViewModel,
    selectedAuditNo: MutableState<*>,
    selectedAuditId: MutableState<*>,
    showDropdown: MutableState<*>,
    search: MutableState<*>,
    auditNo: String,
    auditId: String
): Any? {
    (selectedAuditNo as MutableState<String>).value = auditNo
    (selectedAuditId as MutableState<String>).value = auditId
    (showDropdown as MutableState<Boolean>).value = false
    (search as MutableState<String>).value = auditNo
    // The picked number becomes the search query, so the list is filtered as if it had been typed.
    // For example, picking "A12" sets the search box and auditsSearch to "A12" and reloads with 0.
    viewModel.auditsSearch = auditNo
    viewModel.getAuditsList(0)
    // Returning null only satisfies the Any? return type that AuditSelectedHandler passes back.
    return null
}

/** One audit: its card opens its findings; users who may add findings get "Add Finding". */
@Composable
fun AuditsData(audits: Audits) {
    val context = LocalContext.current
    val viewModel = hiltViewModel<DashBoardViewModel>()
    // The permission is read once per item through remember, and a null user counts as no
    // permission.
    val canAddFinding = remember { CommonUtils.getUserData()?.canAddFinding == true }
    // Both launches below share this launcher. A RESULT_OK with a RESULT of "true" from either
    // screen reloads the list with 0, and any other result leaves the list as it is.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data?.getStringExtra("RESULT") == "true") viewModel.getAuditsList(0)
    }
    Column(Modifier.fillMaxWidth().padding(bottom = 10.dp)) {
        // The card sends the audit number as the AUDIT_ID extra and the shouldShowAuditsTab flag
        // as isAuditor.
        Box(Modifier.clickable {
            launcher.launch(
                Intent(context, FindingsScreensActivity::class.java)
                    .putExtra(Constants.AUDIT_ID, audits.auditNo).putExtra("isAuditor", shouldShowAuditsTab)
            )
        }) {
            AuditsFIndingsData(audits)
        }
        if (canAddFinding) {
            // The whole Audits object goes to the add screen as the "audits" extra.
            AppButtons(modifier = Modifier.fillMaxWidth().height(44.dp), text = "Add Finding", iconRes = R.drawable.ic_add_icon, onClick = {
                launcher.launch(Intent(context, AuditsFindingsActivity::class.java).putExtra("audits", audits))
            })
        }
    }
}
