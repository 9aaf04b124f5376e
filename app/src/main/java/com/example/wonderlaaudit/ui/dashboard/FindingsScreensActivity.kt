/*
 * Shows a searchable list of audit findings, filtered by status and audit number, and opens a
 * detail screen for a tapped finding. The activity reads an auditor flag and an audit ID from its
 * intent. FindingsScreenUi configures the shared DashBoardViewModel, requests the findings, status
 * options and audit numbers, and hands the view model to FindingsScreenContent, which draws
 * whatever the view model's findings state last delivered. The list is fetched again with argument
 * 0 on resume, on a status pick, through the search field's trigger, and when the detail screen
 * returns "true"; scrolling to the last row calls getFindingsList(1). FindingData draws one
 * finding card with a coloured status badge and image thumbnails.
 */
package com.example.wonderlaaudit.ui.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.example.wonderlaaudit.R
import com.example.wonderlaaudit.models.Findings
import com.example.wonderlaaudit.ui.shouldShowAuditsTab
import com.example.wonderlaaudit.ui.theme.WonderlaAuditTheme
import com.example.wonderlaaudit.ui.theme.colorBackground
import com.example.wonderlaaudit.ui.theme.colorBorderGrey
import com.example.wonderlaaudit.ui.theme.colorBorderText
import com.example.wonderlaaudit.ui.theme.colorBgApproval
import com.example.wonderlaaudit.ui.theme.colorBgClosed
import com.example.wonderlaaudit.ui.theme.colorBgCompleted
import com.example.wonderlaaudit.ui.theme.colorBgPending
import com.example.wonderlaaudit.ui.theme.colorBgProgress
import com.example.wonderlaaudit.ui.theme.colorComplete
import com.example.wonderlaaudit.ui.theme.colorGreen
import com.example.wonderlaaudit.ui.theme.colorPending
import com.example.wonderlaaudit.ui.theme.colorPendingForApproval
import com.example.wonderlaaudit.ui.theme.colorProgress
import com.example.wonderlaaudit.ui.theme.colorText
import com.example.wonderlaaudit.ui.theme.colorTextBlack
import com.example.wonderlaaudit.ui.theme.colorWhite
import com.example.wonderlaaudit.utils.CommonUtils
import com.example.wonderlaaudit.utils.Constants
import com.example.wonderlaaudit.utils.AppDropDown
import com.example.wonderlaaudit.utils.AppSearchTextField
import com.example.wonderlaaudit.utils.AppText
import com.example.wonderlaaudit.utils.AppTextIcon
import com.example.wonderlaaudit.utils.LoadingDialog
import com.example.wonderlaaudit.utils.showBottomSheetDialogText
import com.example.wonderlaaudit.utils.showNoData
import com.example.wonderlaaudit.viewModel.DashBoardViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * The annotation argument names ComponentActivity as the base, and the activity extends
 * Hilt_FindingsScreensActivity, so setContent and hiltViewModel work on it.
 */
@AndroidEntryPoint(ComponentActivity::class)
class FindingsScreensActivity : Hilt_FindingsScreensActivity() {

    /* This class is annotated with @AndroidEntryPoint
     * to enable Hilt dependency injection for this Activity.
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retrieve whether to show Audits tab from intent extras (default to true)
        val isAuditor = intent.getBooleanExtra("isAuditor", true)
        // Assigned before setContent so any composable reading the top-level shouldShowAuditsTab
        // sees this intent's value on first composition; a missing extra counts as an auditor.
        shouldShowAuditsTab = isAuditor
        setContent {
            WonderlaAuditTheme {
                // Null when the intent carries no audit ID; FindingsScreenUi turns that into an
                // empty string.
                val auditID = intent.getStringExtra(Constants.AUDIT_ID)

                FindingsScreenUi(auditID)
            }
        }
    }
}

/**
 * Sets the filters on the view model and starts the requests, then composes the list and registers
 * a resume observer that fetches the list again.
 */
@Composable
fun FindingsScreenUi(
    auditID:String?
)
{
    Log.d("DASHBOARDCLICK", "FindingsScreenUi: ")
    // The view model is scoped to the hosting activity, so this instance is the one
    // FindingsScreenContent and the resume observer use, and it survives recompositions.
    val viewModel = hiltViewModel<DashBoardViewModel>()
    // These assignments and requests sit in the composable body, so they run again whenever
    // FindingsScreenUi recomposes, not only on first display; each run resets the search text and
    // the status filter.
    viewModel.setSearchData("")
    // The dropdown in FindingsScreenContent displays selectedStatus, so this label is what the
    // user sees before picking a status.
    viewModel.selectedStatus = "All Status"
    // A null audit ID becomes "", the same value this field gets when the intent has no ID.
    viewModel.selectedAuditNo=auditID?:""
    viewModel.getFindingsList(0)
    viewModel.getFindingsStatus()
    viewModel.getFindingsAuditsNos()
    FindingsScreenContent(viewModel)

    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        // Refresh the findings list whenever the screen resumes
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                Log.d("ChatView", "Returned to ChatView from SecondActivity")
                viewModel.getFindingsList(0)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

@Composable
fun FindingsScreenContent(viewModel: DashBoardViewModel)
{
    // Holds the search text value
    val text = remember { mutableStateOf("") }
    // Local copy of the last successful result. Loading, Error and Exceptions leave it alone, so
    // the previous rows stay on screen while a request runs or after one fails.
    val findingsList = remember { mutableStateOf(listOf<Findings>()) }
    // True while the status bottom sheet is shown; the sheet's cancel callback and a selection
    // both write it.
    val showDropdown = remember { mutableStateOf(false) }
    // Shared by the LazyColumn and the end-of-list effect below, which reads its layout info.
    val listState = rememberLazyListState()

    val uiState = viewModel.stateFindings.collectAsState() // Collect UI state from ViewModel
    // React to the findings state
    when (val state = uiState.value) {
        is DashBoardViewModel.UiState.Loading -> {
            Log.d("APICHECKDB", "setDataFromDB: Loading")
        }

        is DashBoardViewModel.UiState.Success -> {
            // ArrayList(...) builds a new list, so findingsList does not share the list object
            // held in the state.
            val newFindings = ArrayList(state.datas)
            findingsList.value = newFindings
        }

        is DashBoardViewModel.UiState.Error -> {
            Log.d("APICHECKDB", "setDataFromDB: Error")
        }

        is DashBoardViewModel.UiState.Exceptions -> {
            Log.d("APICHECKDB", "setDataFromDB: Error")
        }
    }

    // Next-level Column containing the status filter, findings list, and bottom content
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Get the string result from the intent
            val resultString = result.data?.getStringExtra("RESULT")
            // Reload the list when the details screen reports a change
            if (resultString == "true") viewModel.getFindingsList(0)
        }
    }
    // The launcher above is passed to every card. Its callback fetches the list again only for
    // RESULT_OK with a "RESULT" extra equal to "true"; any other result leaves the list as it is.
    Column(
        modifier = Modifier.background(colorBackground).padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Choosing a status stores it on the view model, fetches the list with argument 0 and
        // closes the sheet; cancelling passes the callback's value straight to showDropdown.
        if(showDropdown.value){
            showBottomSheetDialogText(title = "Select Status", listData = viewModel.fullFindingsStatusList, onCancelSelected = { showDropdown.value = it },
                onSelectedData = {
                    viewModel.selectedStatus = it
                    viewModel.getFindingsList(0)
                    showDropdown.value = false
                })
        }
        // Page title
        Box (
            modifier = Modifier.fillMaxWidth().height(50.dp),
            contentAlignment = Alignment.TopStart
        ) {
            AppText(stringResource(R.string.findings_lists), Modifier.align(Alignment.CenterStart), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        }
        Spacer(Modifier.height(10.dp))
        // Each keystroke updates the local text and the view model's search data but does not
        // fetch by itself; the fetch happens only when AppSearchTextField calls
        // loadMoreMethodCall.
        AppSearchTextField(
            value = text.value,
            onValueChange = {
                text.value = it
                viewModel.setSearchData(text.value)
            },
            placeHolder = stringResource(R.string.search_by_findings),
            drawableStart = R.drawable.ic_search_icon,
            fontWeight = FontWeight.Normal,
            loadMoreMethodCall = {
                viewModel.getFindingsList(0)
            }
        )
        Spacer(Modifier.height(8.dp))
        Row( verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start)
        {
            // Tapping the dropdown only opens the bottom sheet; the change is applied in
            // onSelectedData.
            AppDropDown( viewModel.selectedStatus, onClicks = { showDropdown.value = true})
        }
        Spacer(Modifier.height(15.dp))
        // An empty list, including before the first Success, shows the no-data view instead of the
        // LazyColumn.
        if (findingsList.value.isNotEmpty())
        {
            LazyColumn(
                state = listState
            )
            {
                // Rows are addressed by index into the current copy, and each gets the shared
                // launcher so the detail screen can report back.
                items(findingsList.value.size) { index ->
                    FindingData(findingsList.value[index], launcher)
                }
            }
        }
        else{
            showNoData()
        }
        // Keyed on listState, so the collector starts once and keeps running. Each layout is
        // mapped to "last visible index ≥ total − 1": with 10 items and row 9 visible, 9 ≥ 9 is
        // true. distinctUntilChanged plus the filter fire only when that flips from false to true,
        // so staying at the bottom does not repeat the call until the user scrolls up and back
        // down.
        LaunchedEffect(key1 = listState) {
            // Load the next page once the last item becomes visible
            snapshotFlow { listState.layoutInfo }
                .map { layoutInfo ->
                    val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()?.index
                    val totalItemsCount = layoutInfo.totalItemsCount
                    lastVisibleItem != null && lastVisibleItem >= totalItemsCount - 1
                }
                .distinctUntilChanged()
                .filter { it == true }
                .collectLatest {
                    // When the list is empty no LazyColumn is shown; this guard also stops the
                    // end-of-list call if a true value still arrives.
                    if (findingsList.value.isNotEmpty()) {
                        Log.e("APICHECKDB", "FindingsScreenContent: loadmore ")
                        // Uses argument 1, unlike the refreshes elsewhere, which all pass 0.
                        viewModel.getFindingsList(1)
                    }
                }
        }
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The loading dialog sits over the content and follows the view model's isLoading
            // state.
            LoadingDialog(viewModel.isLoading().value)
        }
    }
}

/**
 * Draws one finding as a tappable card; a tap opens FindingsDetailsActivity through the parent's
 * launcher so its result reaches the list screen.
 */
@Composable
fun FindingData(findings: Findings, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>){
    // The remembered list is cleared and filled again on every composition, so it always matches
    // the current finding. It is changed in place rather than replaced, and that does not itself
    // trigger recomposition.
    val image1= remember { mutableStateOf(arrayListOf<String>()) }
    image1.value.clear()
    val urlImage1= remember { mutableStateOf("") }
    // Thumbnails keep this order: issue 1, issue 2, fix 1, fix 2, recommendation. Null or empty
    // URLs are skipped, so a finding with only issue 1 and fix 2 gets a row of two.
    if (findings.issueFile1Url.isNullOrEmpty().not()){
        image1.value.add(findings.issueFile1Url ?: "")
    }
    if (findings.issueFile2Url.isNullOrEmpty().not()){
        image1.value.add(findings.issueFile2Url ?: "")
    }
    if (findings.fix1Url.isNullOrEmpty().not()){
        image1.value.add(findings.fix1Url ?: "")
    }
    if (findings.fix2Url.isNullOrEmpty().not()){
        image1.value.add(findings.fix2Url ?: "")
    }
    if (findings.recommendationImgUrl.isNullOrEmpty().not()){
        image1.value.add(findings.recommendationImgUrl ?: "")
    }
    val context= LocalContext.current
    Box(
        modifier = Modifier.clickable {
            // The whole Findings object goes along as the "findingData" extra, which requires
            // Findings to be Parcelable or Serializable for putExtra to accept it.
            val intent = Intent(context, FindingsDetailsActivity::class.java)
                .putExtra("findingData", findings)
            launcher.launch(intent)
        }.padding(bottom = 10.dp).border(1.dp, colorBorderGrey, RoundedCornerShape(8.dp)).background(Color.White, RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        Column (

        ){
            Spacer(Modifier.height(20.dp))
            Row(modifier = Modifier.padding(start = 20.dp, end = 20.dp), verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start) {
                AppText(text = findings.findingNumber,
                    color = colorText,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.border(1.dp, colorBorderText, RoundedCornerShape(32.dp)).background(colorWhite, RoundedCornerShape(32.dp)).padding(start = 13.dp, end = 13.dp, top = 3.dp, bottom = 3.dp)
                )
                Spacer(Modifier.width(10.dp))
                // Status is trimmed and lowercased before matching, so " In Progress " matches "in
                // progress". Any value not listed keeps the not-started icon and colours set just
                // below, while the badge still shows the raw status text.
                val statusType= findings.status.trim().lowercase()
                var imageStatus= R.drawable.ic_notstarted
                var textColor = colorText
                var border = colorBorderText
                var background = colorWhite
                // "request for approval" and "pending for approval" get the same icon and colours.
                when(statusType){
                    "not started"->{
                        imageStatus= R.drawable.ic_notstarted
                        textColor = colorText
                        border = colorBorderText
                        background = colorWhite
                    }
                    "request for approval"->{
                        imageStatus= R.drawable.ic_pendingforapproval
                        textColor = colorPendingForApproval
                        border = colorPendingForApproval
                        background = colorBgApproval
                    }
                    "completed"->{
                        imageStatus= R.drawable.ic_completed
                        textColor = colorComplete
                        border = colorComplete
                        background = colorBgCompleted
                    }
                    "closed"->{
                        imageStatus= R.drawable.ic_closed
                        textColor = colorGreen
                        border = colorGreen
                        background = colorBgClosed
                    }
                    "pending"->{
                        imageStatus= R.drawable.ic_pending
                        textColor = colorPending
                        border = colorPending
                        background = colorBgPending
                    }
                    "in progress"->{
                        imageStatus= R.drawable.ic_inprogress
                        textColor = colorProgress
                        border = colorProgress
                        background = colorBgProgress
                    }
                    "pending for approval"->{
                        imageStatus= R.drawable.ic_pendingforapproval
                        textColor = colorPendingForApproval
                        border = colorPendingForApproval
                        background = colorBgApproval
                    }
                }

                Box (
                    modifier = Modifier.border(1.dp, border, RoundedCornerShape(32.dp)).background(background, RoundedCornerShape(32.dp)).padding(start = 13.dp, end = 13.dp, top = 3.dp, bottom = 3.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Row (verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                        // The model is a drawable resource ID, which Coil loads from the app's
                        // resources rather than from a URL.
                        AsyncImage(model = imageStatus, contentDescription = "arrow", modifier = Modifier.size(12.dp))
                        AppText(findings.status, modifier = Modifier.padding(start = 5.dp), fontSize = 12.sp, fontWeight = FontWeight.SemiBold, color = textColor)
                    }
                }

            }
            Spacer(Modifier.height(10.dp))
            AppText(findings.description,
                Modifier.padding(start = 20.dp, end = 20.dp),
                12.sp,
                fontWeight = FontWeight.Medium,
                color = colorTextBlack,
                textAlign = TextAlign.Start)
            Spacer(Modifier.height(10.dp))
            Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(colorBorderGrey))
            Row(modifier = Modifier.padding(start = 20.dp, top = 10.dp, end = 20.dp), verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start) {
                AppTextIcon(text = findings.rideName, modifier = Modifier.padding(start = 5.dp),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,color = colorTextBlack,
                    drawableStart = R.drawable.ic_flag_icon)
                Spacer(Modifier.width(16.dp))
                // The created date is parsed with the first pattern and shown with the second; how
                // a value that does not fit the pattern is shown depends on
                // CommonUtils.changeDateFormat.
                AppTextIcon(text = CommonUtils.changeDateFormat(findings.createdDate, "yyyy-MM-dd HH:mm:ss","dd MMM yyyy"),
                    modifier = Modifier.padding(start = 5.dp),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,color = colorTextBlack,
                    drawableStart = R.drawable.ic_calendar_icon)
            }
            Spacer(Modifier.height(10.dp))
            // Shows a 60dp thumbnail for each collected URL; a horizontal lazy row inside a
            // vertical list item is allowed because their scroll directions differ.
            LazyRow(Modifier.padding(start = 20.dp, end = 20.dp) ){
                items(image1.value.size){ index->
                    AsyncImage(
                        model = ImageRequest.Builder(context).data(image1.value[index]).build(),
                        contentDescription = "",
                        modifier = Modifier.padding(end = 8.dp).size(60.dp).clickable {
                            // Tapping a thumbnail stores its URL in urlImage1.
                            urlImage1.value = image1.value[index]
                        }
                    )
                }
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}
