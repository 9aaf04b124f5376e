/*
 * Dashboard tab: status counts from DashBoardViewModel's graph state, followed by the latest
 * findings, each drawn as a card with a horizontal strip of images. HomeScreenUi registers a
 * lifecycle observer that resets the search, status and audit filters and reloads both data sets
 * on every resume. HomeScreenContent collects stateGraph and stateFindings, and copies each
 * successful findings result into a local list. A snapshotFlow of the last visible row index,
 * paired with that list and the view model, is handed to HomeScreenContentCollector. Each card
 * keys its image list and item renderer on its finding.
 */
package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.example.wonderlaaudit.models.Findings
import com.example.wonderlaaudit.ui.theme.colorBackground
import com.example.wonderlaaudit.ui.theme.colorBorderGrey
import com.example.wonderlaaudit.ui.theme.colorSubText
import com.example.wonderlaaudit.utils.AppText
import com.example.wonderlaaudit.viewModel.DashBoardViewModel

@Composable
fun HomeScreenUi() {
    val viewModel = hiltViewModel<DashBoardViewModel>()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Counts and the latest findings are reloaded whenever the screen resumes
    DisposableEffect(lifecycleOwner) {
        // Adding an observer to a lifecycle that is already resumed delivers ON_RESUME at once, so
        // this also runs on first display. The search text, status and audit number are reset
        // before page 0 of findings is requested.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.getDashboardData()
                viewModel.setSearchData("")
                viewModel.selectedStatus = "All Status"
                viewModel.selectedAuditNo = ""
                viewModel.getFindingsList(0)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The last expression must be the effect's DisposableEffectResult, here built from the
        // same owner and observer. The whole effect restarts if lifecycleOwner changes.
        HomeScreenUiDisposableEffect(lifecycleOwner, observer)
    }
    HomeScreenContent(viewModel)
}

@Composable
fun HomeScreenContent(viewModel: DashBoardViewModel) {
    // Null until the graph arrives; each count then reaches CountRow as null.
    val graph = viewModel.stateGraph.collectAsState().value
    val findingsList = remember { mutableStateOf(listOf<Findings>()) }
    // Only Success replaces the list, with a copy of state.datas. Any other state leaves the
    // previous cards on screen, so a reload or failure does not blank them.
    when (val state = viewModel.stateFindings.collectAsState().value) {
        is DashBoardViewModel.UiState.Success -> findingsList.value = ArrayList(state.datas)
        else -> {}
    }
    val listState = rememberLazyListState()
    // Keyed on listState, so one collection runs for as long as this composable stays composed.
    // snapshotFlow emits only when the last visible index changes, and emits null when nothing is
    // laid out.
    LaunchedEffect(listState) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect(HomeScreenContentCollector(viewModel, findingsList))
    }
    // Status labels paired with their counts in display order; every count is null while graph is
    // null.
    val counts = listOf(
        "Not started" to graph?.notStarted, "In Progress" to graph?.inProgress, "Pending" to graph?.pending,
        "Pending for Approval" to graph?.pendingForApproval, "Completed" to graph?.completed, "Closed" to graph?.closed
    )
    // Ten rows stand above the findings, which is what HomeScreenContentCollector counts with
    LazyColumn(Modifier.fillMaxSize().background(colorBackground).padding(horizontal = 16.dp), state = listState) {
        item { AppText("Dashboard", Modifier.padding(top = 16.dp), 18.sp, fontWeight = FontWeight.SemiBold) }
        item { Spacer(Modifier.height(10.dp)) }
        item { CountRow("Total Findings", graph?.findingsCount, FontWeight.Bold) }
        counts.forEach { (status, count) -> item { CountRow(status, count, FontWeight.Normal) } }
        item { AppText("Latest Findings", Modifier.padding(top = 16.dp, bottom = 8.dp), 16.sp, fontWeight = FontWeight.SemiBold) }
        // Finding i sits at list index 10 + i, so the first card is row 10 and the fifth is row
        // 14.
        items(findingsList.value.size) { index -> HomeFindingCard(findingsList.value[index]) }
    }
}

@Composable
private fun CountRow(title: String, count: Int?, weight: FontWeight) {
    // Padding before the background leaves a 3dp transparent gap between rows, and the inner 12dp
    // pads the text inside the white box.
    Row(
        Modifier.fillMaxWidth().padding(vertical = 3.dp).background(Color.White, RoundedCornerShape(8.dp)).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppText(title, Modifier.weight(1f), fontWeight = weight)
        // A null count prints as "0", so a missing graph looks the same as a real zero.
        AppText((count ?: 0).toString(), fontWeight = FontWeight.Bold)
    }
}

@Composable
private fun HomeFindingCard(findings: Findings) {
    val context = LocalContext.current
    // Recomputed only when a different finding is bound to this card.
    val images = remember(findings) { mutableStateOf(findings.imageUrls()) }
    // Rebuilt together with the image state, so the renderer and the list always come from the
    // same finding.
    val imageItem = remember(findings) { HomeScreenDataItem(images, context) }
    Column(
        Modifier.fillMaxWidth().padding(bottom = 10.dp).border(1.dp, colorBorderGrey, RoundedCornerShape(8.dp))
            .background(Color.White, RoundedCornerShape(8.dp)).padding(16.dp)
    ) {
        Row {
            AppText(findings.findingNumber, Modifier.weight(1f), 12.sp, fontWeight = FontWeight.SemiBold)
            AppText(findings.status, fontSize = 12.sp, fontWeight = FontWeight.SemiBold, color = colorSubText)
        }
        AppText(findings.description, Modifier.padding(vertical = 8.dp), 12.sp)
        LazyRow {
            // One row item per image; imageItem.Item receives the index into images.value.
            items(images.value.size) { index -> with(imageItem) { Item(index) } }
        }
    }
}

/** The finding's images in list order: issue 1, issue 2, fix 1, fix 2, recommendation; blanks left out. */
fun Findings.imageUrls(): ArrayList<String> =
    listOfNotNull(issueFile1Url, issueFile2Url, fix1Url, fix2Url, recommendationImgUrl).filterTo(ArrayList()) { it.isNotEmpty() }
