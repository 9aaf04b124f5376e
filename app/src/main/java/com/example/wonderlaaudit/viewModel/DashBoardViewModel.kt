/*
 * Loads the dashboard graph, the paged audit and finding lists, and the dropdown lists, and
 * publishes each result as a StateFlow or snapshot list for the screens. Every request goes
 * through apiCall with the one shared _isLoading flag. The paged lists keep a job and an end flag
 * each, so a reload cancels the page in flight and next-page calls stop once a short page arrives.
 * Filter and form fields are set by the screens before they call getFindingsList, addFinding or
 * submitFix, which read the fields at call time.
 */
package com.example.wonderlaaudit.viewModel

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.example.wonderlaaudit.models.Audits
import com.example.wonderlaaudit.models.BaseResponse
import com.example.wonderlaaudit.models.CommonDropdown
import com.example.wonderlaaudit.models.Findings
import com.example.wonderlaaudit.models.GraphData
import com.example.wonderlaaudit.repository.DashBoardRepository
import com.example.wonderlaaudit.utils.Constants
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import javax.inject.Inject

@HiltViewModel
class DashBoardViewModel @Inject constructor(internal val dashBoardRepository: DashBoardRepository) : ViewModel() {

    /**
     * Loading is only the starting value and is never set again here. Error carries a backend
     * refusal, and Exceptions carries a thrown failure's message.
     */
    sealed class UiState<out T> {
        data object Loading : UiState<Nothing>()
        data class Success<T>(val datas: List<T>) : UiState<T>()
        data class Error(val message: String) : UiState<Nothing>()
        data class Exceptions(val message: String) : UiState<Nothing>()
    }

    /**
     * Shared by every request in this class, so it shows whichever call last started or finished,
     * not whether any call is still running.
     */
    internal val _isLoading = mutableStateOf(false)
    fun isLoading(): State<Boolean> = _isLoading

    /**
     * Stays null until the first successful dashboard call. A failed call leaves the last value in
     * place.
     */
    private val _stateGraph = MutableStateFlow<GraphData?>(null)
    val stateGraph: StateFlow<GraphData?> = _stateGraph
    private val _stateAudits = MutableStateFlow<UiState<Audits>>(UiState.Loading)
    val stateAudits: StateFlow<UiState<Audits>> = _stateAudits
    private val _stateFindings = MutableStateFlow<UiState<Findings>>(UiState.Loading)
    val stateFindings: StateFlow<UiState<Findings>> = _stateFindings
    private val _stateDepartments = MutableStateFlow<UiState<CommonDropdown>>(UiState.Loading)
    val stateDepartments: StateFlow<UiState<CommonDropdown>> = _stateDepartments
    private val _stateCategory = MutableStateFlow<UiState<CommonDropdown>>(UiState.Loading)
    val stateCategory: StateFlow<UiState<CommonDropdown>> = _stateCategory
    private val _stateSeverity = MutableStateFlow<UiState<CommonDropdown>>(UiState.Loading)
    val stateSeverity: StateFlow<UiState<CommonDropdown>> = _stateSeverity

    /**
     * Snapshot lists whose contents are replaced by getFindingsStatus and getFindingsAuditsNos.
     * Composables that read them recompose on that change.
     */
    val fullFindingsStatusList = mutableStateListOf<String>()
    val auditNumbersList = mutableStateListOf<CommonDropdown>()

    // Findings filters. Plain values: the findings screen sets them while it composes, so reading
    // them must not subscribe it to their changes.
    private var searchData = ""
    /**
     * Sent to the findings request as it stands, so the default "All Status" goes to the backend
     * as the status value.
     */
    var selectedStatus = "All Status"
    var selectedAuditNo = ""
    var auditsSearch = ""

    // The new finding's choices, checked by Submit
    var selectedDepartmentId by mutableStateOf("")
    var selectedCategoryId by mutableStateOf("")
    var selectedSeverity by mutableStateOf("")
    /**
     * Unlike its neighbours this is a plain var, so changing it does not recompose readers.
     * addFinding reads it when called.
     */
    var isRepeated = "Yes"
    var findingText by mutableStateOf("")

    private var findingsJob: Job? = null
    private var findingsEnd = false
    private var auditsJob: Job? = null
    private var auditsEnd = false

    fun setSearchData(text: String) {
        searchData = text
    }

    /**
     * The error callback is empty, so a failed call only lowers the loading flag.
     */
    fun getDashboardData() =
        apiCall(_isLoading, { dashBoardRepository.getDashboard() }, { _stateGraph.value = it.data }, {})

    /** 0 loads the list from the start; any other value loads the next page after what is shown. */
    fun getFindingsList(offset: Int) {
        // After an Error or Exceptions state this list is empty, so the next-page call that
        // follows starts again from 0.
        val shown = (_stateFindings.value as? UiState.Success)?.datas.orEmpty()
        // A reload with 0 always goes ahead. A next-page call is ignored while a request is in
        // flight or after the last page was short. Any non-zero offset acts the same, because the
        // real start is the shown count.
        if (offset != 0 && (findingsJob?.isActive == true || findingsEnd)) return
        findingsJob?.cancel()
        val start = if (offset == 0) 0 else shown.size
        // A reload keeps the old list on screen until its first page arrives, then replaces it. A
        // cancelled job ends through CancellationException, which apiCall rethrows after lowering
        // the loading flag.
        findingsJob = loadPage(_stateFindings, if (offset == 0) emptyList() else shown, { findingsEnd = it }) {
            dashBoardRepository.getFindings(start, Constants.PAGINATION_LIMIT, searchData, selectedStatus, selectedAuditNo)
        }
    }

    /** Same paging rule as [getFindingsList], for the audits. */
    fun getAuditsList(offset: Int) {
        val shown = (_stateAudits.value as? UiState.Success)?.datas.orEmpty()
        if (offset != 0 && (auditsJob?.isActive == true || auditsEnd)) return
        auditsJob?.cancel()
        val start = if (offset == 0) 0 else shown.size
        auditsJob = loadPage(_stateAudits, if (offset == 0) emptyList() else shown, { auditsEnd = it }) {
            dashBoardRepository.getAudits(start, Constants.PAGINATION_LIMIT, auditsSearch)
        }
    }

    private fun <T> loadPage(
        state: MutableStateFlow<UiState<T>>, before: List<T>, setEnd: (Boolean) -> Unit,
        request: suspend () -> Response<BaseResponse<List<T>>>
    ) = apiCall(_isLoading, request, {
        val page = it.data.orEmpty()
        // A page shorter than the limit marks the end. With a limit of 10, 20 shown items and 4
        // returned, the list becomes 24 and the end flag turns true.
        setEnd(page.size < Constants.PAGINATION_LIMIT)
        state.value = UiState.Success(before + page)
    }, { state.value = UiState.Error(it) }, { state.value = UiState.Exceptions(it) })

    /**
     * Each success replaces the whole list. A null data field gives an empty list, not an error.
     */
    private fun loadList(state: MutableStateFlow<UiState<CommonDropdown>>, request: suspend () -> Response<BaseResponse<List<CommonDropdown>>>) =
        apiCall(_isLoading, request, { state.value = UiState.Success(it.data.orEmpty()) },
            { state.value = UiState.Error(it) }, { state.value = UiState.Exceptions(it) })

    fun getDepartmentsList() = loadList(_stateDepartments) { dashBoardRepository.getDepartments() }

    fun getCategory() = loadList(_stateCategory) { dashBoardRepository.getCategories() }

    fun getAllSeverity() = loadList(_stateSeverity) { dashBoardRepository.getSeverities() }

    /**
     * The list is cleared and refilled only on success. A failure leaves the old entries.
     */
    fun getFindingsStatus() = apiCall(_isLoading, { dashBoardRepository.getFindingsStatus() }, {
        fullFindingsStatusList.clear()
        fullFindingsStatusList.addAll(it.data.orEmpty())
    }, {})

    fun getFindingsAuditsNos() = apiCall(_isLoading, { dashBoardRepository.getFindingsAuditsNos() }, {
        auditNumbersList.clear()
        auditNumbersList.addAll(it.data.orEmpty())
    }, {})

    /** Uploads the new finding: the chosen fields, the proof images and the optional recommendation image. */
    fun addFinding(
        context: Context, audits: Audits?, images: ArrayList<String>, chosenImage: String?,
        onSuccess: (BaseResponse<Findings>) -> Unit, onError: (String) -> Unit
    ) {
        // Each field becomes a text/plain part. audit_id is empty when no audit is passed or its
        // id is missing.
        val fields = mapOf(
            "audit_id" to audits?.auditId.orEmpty(), "department_id" to selectedDepartmentId,
            "category_id" to selectedCategoryId, "severity" to selectedSeverity,
            "repeated" to isRepeated, "description" to findingText
        ).mapValues { it.value.toRequestBody("text/plain".toMediaType()) }
        // Empty strings are skipped. Every proof image goes under the repeated name
        // "issue_images[]", and the recommendation image is added only when it is non-empty.
        val parts = images.filter { it.isNotEmpty() }.map { imagePart(context, "issue_images[]", it) } +
            listOfNotNull(chosenImage?.takeIf { it.isNotEmpty() }?.let { imagePart(context, "recommendation_image", it) })
        // The image bytes were read above, on the caller's thread, before this coroutine starts. A
        // Uri that cannot be opened throws there, outside apiCall, so onError is not called.
        apiCall(_isLoading, { dashBoardRepository.addFinding(fields, parts) }, onSuccess, onError)
    }

    /** Uploads the proof of fix of one finding: the fix images and the remarks. */
    fun submitFix(
        context: Context, findingId: Int, images: List<String>, remarks: String,
        onSuccess: (BaseResponse<Findings>) -> Unit, onError: (String) -> Unit
    ) {
        // Fix images go under "fix_images[]" after empty strings are dropped, and the remarks are
        // sent as one text/plain part.
        val parts = images.filter { it.isNotEmpty() }.map { imagePart(context, "fix_images[]", it) }
        apiCall(_isLoading, { dashBoardRepository.submitFix(findingId, remarks.toRequestBody("text/plain".toMediaType()), parts) }, onSuccess, onError)
    }
}

/** One picked image (a content or file Uri) as a multipart file part. */
fun imagePart(context: Context, name: String, uri: String): MultipartBody.Part {
    val parsed = Uri.parse(uri)
    // The whole file is read into memory. The !! throws when the resolver returns no stream.
    val bytes = context.contentResolver.openInputStream(parsed)!!.use { it.readBytes() }
    // Uses the resolver's MIME type, or image/jpeg when it reports none.
    val type = context.contentResolver.getType(parsed) ?: "image/jpeg"
    // lastPathSegment is decoded, so it can still hold '/'. Only the part after the last '/' is
    // kept, and only if it contains a dot. For example, "photo.png" stays, but a bare numeric id
    // becomes "image.jpg".
    val fileName = parsed.lastPathSegment?.substringAfterLast('/')?.takeIf { it.contains('.') } ?: "image.jpg"
    return MultipartBody.Part.createFormData(name, fileName, bytes.toRequestBody(type.toMediaType()))
}
