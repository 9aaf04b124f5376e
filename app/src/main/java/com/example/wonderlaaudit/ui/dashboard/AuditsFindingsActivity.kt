/*
 * Builds the screen that adds a finding to an audit: an activity reads the audit from its intent
 * and hosts a Compose form for department, severity, category, a repeated-case answer, the finding
 * text, a recommendation image and two proof images. Chosen ids and the finding text live in
 * DashBoardViewModel, while image URIs, dialog flags and display names live in remembered state in
 * AuditsFindingsScreenContent and are passed down to the item composables. Each image tile reports
 * its slot id into showImageDialogId and opens the source dialog; the camera or gallery path then
 * checks or requests permissions, and the result callbacks write the picked URI into the slot that
 * id names. Submit calls addFinding only when every mandatory value and at least one proof image
 * are present, and on a "success" status returns RESULT_OK to the caller.
 */
package com.example.wonderlaaudit.ui.dashboard

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.core.content.IntentCompat
import com.example.wonderlaaudit.ui.theme.WonderlaAuditTheme
import com.example.wonderlaaudit.utils.AppDropDown
import com.example.wonderlaaudit.utils.AppTextField
import com.example.wonderlaaudit.utils.manrope
import com.example.wonderlaaudit.utils.showBottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import androidx.activity.compose.rememberLauncherForActivityResult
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
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.example.wonderlaaudit.R
import com.example.wonderlaaudit.models.Audits
import com.example.wonderlaaudit.models.CommonDropdown
import com.example.wonderlaaudit.ui.theme.colorBackground
import com.example.wonderlaaudit.ui.theme.colorBlackHead
import com.example.wonderlaaudit.ui.theme.colorBorder
import com.example.wonderlaaudit.ui.theme.colorBorderGrey
import com.example.wonderlaaudit.ui.theme.colorPureWhite
import com.example.wonderlaaudit.ui.theme.colorSubText
import com.example.wonderlaaudit.ui.theme.colorHeadText2
import com.example.wonderlaaudit.utils.AppButtons
import com.example.wonderlaaudit.utils.AppLine
import com.example.wonderlaaudit.utils.AppText
import com.example.wonderlaaudit.utils.AppTextIcon
import com.example.wonderlaaudit.utils.BackArrow
import com.example.wonderlaaudit.utils.CommonUtils
import com.example.wonderlaaudit.utils.cameraPermissions
import com.example.wonderlaaudit.utils.LoadingDialog
import com.example.wonderlaaudit.utils.showToast
import com.example.wonderlaaudit.viewModel.DashBoardViewModel

/**
 * Entry composable for the form: it takes the Hilt-provided DashBoardViewModel, calls its three
 * fetch methods, and hands it with the audit to AuditsFindingsScreenContent.
 */
@Composable
fun AuditsFindingsScreenUi(audits: Audits?) {
    val viewModel: DashBoardViewModel = hiltViewModel<DashBoardViewModel>()

    // These calls run on every composition of this function; the content below only reads the
    // results through stateDepartments, stateSeverity and stateCategory.
    viewModel.getDepartmentsList()
    viewModel.getAllSeverity()
    viewModel.getCategory()


    AuditsFindingsScreenContent(viewModel, audits)
}

/**
 * Owns the screen-local state and passes pieces of it to the item composables; the chosen ids and
 * finding text are not kept here but in the view model, which Submit reads.
 */
@Composable
fun AuditsFindingsScreenContent(viewModel: DashBoardViewModel, audits: Audits?) {
    val search = remember { mutableStateOf("") }

    val expandedDepartment = remember { mutableStateOf(false) }
    val expandedSeverity = remember { mutableStateOf(false) }
    val expandedCategory = remember { mutableStateOf(false) }

    val department = remember { mutableStateOf<List<CommonDropdown>>(emptyList()) }
    val categoryDropdown = remember { mutableStateOf<List<CommonDropdown>>(emptyList()) }
    // The two proof image slots, index 0 and 1; an empty string marks an unfilled slot, for which
    // ProofIssueImage draws the camera icon.
    val imageUrlsString = remember { mutableStateOf(arrayListOf("", "")) }
    // URI string of the optional recommendation image, null until one is picked, and passed to
    // addFinding as is.
    val choosedImage = remember { mutableStateOf<String?>(null) }

    val yesOrNoOptions = listOf("Yes", "No")
    // Currently selected repeated-case option, starting at the first entry, "Yes".
    val audiobleUrl = remember { mutableStateOf(yesOrNoOptions[0]) }


    // Display names written by the row items from the view model's selected ids; the three error
    // flags are read by ChoiceRow to show a "Please select" line.
    val selectedDepartment = remember { mutableStateOf("") }
    val selectedCategory = remember { mutableStateOf("") }
    val selectedSeverity = remember { mutableStateOf("") }
    val departmenterror = remember { mutableStateOf(false) }
    val severityerror = remember { mutableStateOf(false) }
    val categoryerror = remember { mutableStateOf(false) }

    // Collecting the flow recomposes on each new state; only Success changes the UI, copying the
    // departments into local state for the department bottom sheet, while the other states are
    // only logged.
    when (val state = viewModel.stateDepartments.collectAsState().value) {
        is DashBoardViewModel.UiState.Error -> {
            Log.d("APICHECKDB", "setDataFromDB: Error")
        }

        is DashBoardViewModel.UiState.Exceptions -> {
            Log.d("APICHECKDB", "setDataFromDB: Error")
        }

        is DashBoardViewModel.UiState.Loading -> {
            Log.d("APICHECKDB", "setDataFromDB: Loading")
        }

        is DashBoardViewModel.UiState.Success -> {
            department.value = ArrayList(state.datas)
        }
    }

    // Category results are copied the same way; CategoryItem reads stateCategory itself, so
    // categoryDropdown is only handed on to DepartmentAndSeverityItem.
    when (val state = viewModel.stateCategory.collectAsState().value) {
        is DashBoardViewModel.UiState.Error -> {
            Log.d("APICHECKDB", "setDataFromDB: Error")
        }

        is DashBoardViewModel.UiState.Exceptions -> {
            Log.d("APICHECKDB", "setDataFromDB: Error")
        }

        is DashBoardViewModel.UiState.Loading -> {
            Log.d("APICHECKDB", "setDataFromDB: Loading")
        }

        is DashBoardViewModel.UiState.Success -> {
            categoryDropdown.value = ArrayList(state.datas)

        }
    }

    // Id of the image tile that opened the source dialog: "600" for the recommendation image, "0"
    // for the first proof slot, and any other id for the second. Both result callbacks read it to
    // decide where the picked URI goes.
    val showImageDialogId = remember { mutableStateOf("") }

    val showImageSourceDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // MediaStore URI created before the camera starts; the TakePicture result only reports success
    // or failure, so the callback takes the photo's location from here.
    val cameraUri = remember { mutableStateOf<Uri?>(null) }
    val pickedImageUri = remember { mutableStateOf<Uri?>(null) }
    // Kept across recompositions so Submit still sees a picked proof image
    val imageNeedsToBeUploaded = remember { mutableStateOf(false) }
    // Launchers
    val pickImageLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        // Handle the selected image URI

        uri?.let {
            // Routing by slot id: "600" stores the recommendation image, "0" fills index 0, and
            // any other id fills index 1, e.g. an id of "1" writes the second slot. Only the proof
            // slots set imageNeedsToBeUploaded, so a recommendation image alone does not satisfy
            // Submit.
            pickedImageUri.value = it
            Log.d("IMAGURLL", "AuditsFindingsScreenContent  sdada : ${it}")
            Log.d("IMAGURLL", "AuditsFindingsScreenContent showImageSourceId ${showImageDialogId.value}")
            if (showImageDialogId.value.contentEquals("600")) {
                choosedImage.value=pickedImageUri.value.toString()

            }
            else{
                if(showImageDialogId.value.contentEquals("0")){
                    // A copy is edited and assigned back, because changing the held list in place
                    // would leave the state holding the same object and no recomposition would
                    // follow.
                    val newImageList = ArrayList(imageUrlsString.value)
                    newImageList[0]=pickedImageUri.value.toString()
                    imageUrlsString.value=newImageList
                    imageNeedsToBeUploaded.value=true

                }
                else{
                    val newImageList = ArrayList(imageUrlsString.value)
                    newImageList[1]=pickedImageUri.value.toString()
                    imageUrlsString.value=newImageList
                    imageNeedsToBeUploaded.value=true
                }

            }
            Log.d("IMAGURLLL", "AuditsFindingsScreenContent  sdada : ${imageUrlsString.value[0]}")
            Log.d("IMAGURLLL", "AuditsFindingsScreenContent  sdada : ${imageUrlsString.value[1]}")
        }
    }

    // The camera writes into the MediaStore entry at cameraUri; on success that URI is routed by
    // showImageDialogId exactly as a gallery result is.
    val takePictureLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success: Boolean ->
        // Handle camera photo success

        Log.d("IMAGURLL", "AuditsFindingsScreenContent  success : ${success}")
        if (success && cameraUri.value != null) {
            pickedImageUri.value = cameraUri.value
            if (showImageDialogId.value.contentEquals("600")) {
                choosedImage.value=pickedImageUri.value.toString()

            }
            else{
                if(showImageDialogId.value.contentEquals("0")){
                    val newImageList = ArrayList(imageUrlsString.value)
                    newImageList[0]=pickedImageUri.value.toString()
                    imageUrlsString.value=newImageList
                    imageNeedsToBeUploaded.value=true

                }
                else{
                    val newImageList = ArrayList(imageUrlsString.value)
                    newImageList[1]=pickedImageUri.value.toString()
                    imageUrlsString.value=newImageList
                    imageNeedsToBeUploaded.value=true
                }

            }
        } else {
            // The empty picture row that the camera did not fill is removed again
            cameraUri.value?.let { context.contentResolver.delete(it, null, null) }
        }
    }

    // One launcher serves both camera and gallery requests, so the callback tells them apart by
    // which permission keys appear in the result map.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val granted = permissions.values.all { it }
        // Every requested permission must be granted: the gallery's one, or the camera's (with write
        // access to storage below Android 10).
        if (granted) {
            // Launch camera/gallery after permission is granted
            if (permissions.containsKey(android.Manifest.permission.CAMERA)) {
                // Launch camera
                cameraUri.value = createImageUri(context)
                // createImageUri returns null when the MediaStore insert fails; the camera is then
                // not started and no message is shown.
                cameraUri.value?.let {
                    takePictureLauncher.launch(it)
                }
            } else if (permissions.containsKey(android.Manifest.permission.READ_EXTERNAL_STORAGE) ||
                permissions.containsKey(android.Manifest.permission.READ_MEDIA_IMAGES)
            ) {
                // Launch gallery
                pickImageLauncher.launch("image/*")
            }
        } else {
            // Any denied permission ends the flow here, leaving all image state unchanged.
            Toast.makeText(context, "Permission denied", Toast.LENGTH_SHORT).show()
        }
    }

    // Image Source Dialog
    if (showImageSourceDialog.value) {
        // Choosing a source first closes the dialog, then starts the permission check for that
        // source; dismissing only closes it.
        CommonUtils.ImageSourceDialog(
            onCameraSelected = {
                showImageSourceDialog.value = false
                launchCameraWithPermissionCheck(
                    context,
                    permissionLauncher,
                    cameraUri,
                    takePictureLauncher
                )
            },
            onGallerySelected = {
                showImageSourceDialog.value = false
                launchGalleryWithPermissionCheck(context, pickImageLauncher, permissionLauncher)
            },
            onDismiss = { showImageSourceDialog.value = false }
        )
    }

    // The back arrow, the scrolling form and the Submit button share this full-screen Box; the
    // button is aligned to the bottom, drawn over the list.
    Box(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 30.dp, bottom = 16.dp)
                .align(Alignment.TopStart)
        )
        {
            // Finishing without setResult leaves the caller with RESULT_CANCELED.
            BackArrow(onClick = {
                (context as? Activity)?.finish()
            })
        }

        // The 60dp top padding leaves room for the back arrow; imePadding keeps the focused
        // finding field above the keyboard.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 60.dp, end = 16.dp)
                .background(colorBackground)

                .imePadding()
        ) {
            item {
                Spacer(Modifier.height(10.dp))
            }

            item {
                AuditHeaderItem(audits)

            }

            item {
                Spacer(Modifier.height(10.dp))
            }

            item {
                Spacer(Modifier.height(10.dp))
            }

            item {
                Spacer(Modifier.height(10.dp))
            }

            // Department and severity are picked here as ids into the view model; the row items
            // further down show the same choices by name.
            item {
                DepartmentAndSeverityItem(
                    viewModel,
                    expandedDepartment,
                    expandedSeverity,
                    department,
                    categoryDropdown,
                )
            }

            item {
                CategoryItem(viewModel, expandedCategory)
            }

            item {
                Spacer(Modifier.height(10.dp))
            }

            item {
                Spacer(Modifier.height(10.dp))
            }


            // audiobleUrl holds the chosen option for the radio buttons, and each tap also writes
            // it to viewModel.isRepeated.
            item {
                RepeatedCaseAndFindingItem(yesOrNoOptions, viewModel, audiobleUrl)
            }

            item {
                Spacer(Modifier.height(10.dp))
            }



            // Department Row
            item {
                DepartmentRowItem(viewModel, selectedDepartment, departmenterror)
            }

            item {
                Spacer(Modifier.height(10.dp))
            }


            // Category Row
            item {
                CategoryRowItem(viewModel, selectedCategory, categoryerror)
            }

            item {
                Spacer(Modifier.height(10.dp))
            }


            // Severity Row
            item {
                // Severity summary plus the recommendation tile, which opens the source dialog
                // with id "600".
                SeverityAndRecommendationItem(viewModel, selectedSeverity, severityerror, choosedImage, showImageDialogId, showImageSourceDialog)
            }

            // Proof images Row

            item {
                // Both proof slots share imageUrlsString; which one was tapped reaches the
                // launchers through showImageDialogId.
                ProofOfIssueItem(imageUrlsString, showImageDialogId, showImageSourceDialog)
            }

            item {
                Spacer(Modifier.height(10.dp))
            }

            item {
                Spacer(Modifier.height(10.dp))
            }

        }

        // buttonContext serves toasts and addFinding; the Activity cast is only used to set the
        // result and finish, and is null when the host is not an Activity, in which case neither
        // happens.
        val buttonContext = LocalContext.current
        val currentContext = buttonContext as? Activity

        AppButtons(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .height(50.dp)
                .align(Alignment.BottomCenter),
            text = "Submit",
            iconRes = R.drawable.ic_arrow_right,
            onClick = {
                if (viewModel.selectedDepartmentId.isNotEmpty() && viewModel.selectedCategoryId.isNotEmpty() && viewModel.selectedSeverity.isNotEmpty() && viewModel.findingText.isNotEmpty() && imageNeedsToBeUploaded.value){
                    // Reached only when department, category, severity and finding text are all
                    // non-empty and at least one proof image was picked; e.g. everything filled
                    // but only a recommendation image chosen still gives the mandatory-fields
                    // toast. Both slot strings, an unfilled one still "", and the nullable
                    // recommendation URI go to addFinding.
                    viewModel.addFinding(buttonContext,audits,imageUrlsString.value, choosedImage.value, onSuccess = {
                         if(it.status.contentEquals("success")){
                             // Only a status of exactly "success" closes the screen, returning
                             // RESULT_OK with the extra "RESULT" set to "true"; any other status
                             // text is shown as a toast and the form stays open.
                             val resultIntent = Intent()
                             resultIntent.putExtra("RESULT", "true")
                             currentContext?.setResult(Activity.RESULT_OK, resultIntent)
                             currentContext?.finish()
                         }
                        else
                             showToast(buttonContext,it.status)
                    },{

                        // The second callback receives a message string, which is shown as a
                        // toast.
                        showToast(buttonContext,it)
                    })
                }
                else{
                    showToast(buttonContext,"Please enter mandatory fields")
                }
            }
        )


    }

    // Drawn after the main Box so the loading dialog sits above the form; its visibility follows
    // viewModel.isLoading().
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        LoadingDialog(viewModel.isLoading().value)
    }

}

/**
 * Inserts an empty MediaStore image row named Camera_ plus the current time in milliseconds with a
 * .jpg suffix, and returns its content URI for the camera to write into, or null when the insert
 * fails.
 */
internal fun createImageUri(context: Context): Uri? {
    val resolver = context.contentResolver
    val contentValues = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, "Camera_${System.currentTimeMillis()}.jpg")
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // RELATIVE_PATH exists only from Android 10, where it places the file under Pictures;
        // older versions get no path value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
    }
    return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
}


/**
 * Camera entry point from the source dialog. Both branches end in the same TakePicture launcher,
 * and both store the new URI in cameraUri first because the result callback reads it from there.
 */
private fun launchCameraWithPermissionCheck(
    context: Context,
    permissionLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    cameraUri: MutableState<Uri?>,
    takePictureLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Uri, Boolean>
) {
    // When the permissions are already held, the camera starts directly here. Otherwise the
    // permission callback creates the URI and starts the camera once access is granted.
    if (cameraPermissions().all { ContextCompat.checkSelfPermission(
            context,
            it
        ) == PackageManager.PERMISSION_GRANTED }
    ) {
        // A fresh MediaStore row is created for every shot, so a retake never overwrites an
        // earlier picture.
        cameraUri.value = createImageUri(context)
        cameraUri.value?.let { takePictureLauncher.launch(it) }
    } else {
        permissionLauncher.launch(cameraPermissions())
    }
}

/**
 * Gallery entry point: picks the read permission for the running Android version,
 * READ_MEDIA_IMAGES from Android 13 and READ_EXTERNAL_STORAGE below, which are the keys the
 * permission callback checks for its gallery branch.
 */
private fun launchGalleryWithPermissionCheck(
    context: Context,
    pickImageLauncher: androidx.activity.compose.ManagedActivityResultLauncher<String, Uri?>,
    permissionLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
) {
    val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        android.Manifest.permission.READ_MEDIA_IMAGES
    } else {
        android.Manifest.permission.READ_EXTERNAL_STORAGE
    }

    // When granted, the system content picker opens at once for any image type; otherwise only
    // this one permission is requested and the callback opens the picker.
    if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
        pickImageLauncher.launch("image/*")
    } else {
        permissionLauncher.launch(arrayOf(permission))
    }
}

/**
 * One 64dp image tile: it shows the image at imageUrl cropped to fill, or a 24dp camera icon when
 * imageUrl is empty, and reports its pos string to userClicked on each tap so the caller knows
 * which slot to fill.
 */
@Composable
fun ProofIssueImage(imageUrl: String,pos: String,  userClicked: (String) -> Unit) {

    Log.d("IMAGURLLL", "ProofIssueImage: $imageUrl")
    Row(
        modifier = Modifier.padding(end = 10.dp),
        verticalAlignment = Alignment.Top,
    ) {


        // The tap passes pos back unchanged; e.g. the recommendation tile sends "600".
        Box(
            modifier = Modifier
                .size(64.dp)
                .background(colorPureWhite, shape = RoundedCornerShape(10.dp))
                .border(1.dp, colorBorderGrey, shape = RoundedCornerShape(10.dp))
                .clickable { userClicked(pos) }
                .clip(RoundedCornerShape(10.dp))
                .border(1.dp, colorBorder),
            contentAlignment = Alignment.Center

        ) {

            if (imageUrl.isNotEmpty()) {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = "Image Item",
                    modifier = Modifier,
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop
                )

            } else {
                AsyncImage(
                    model = R.drawable.ic_camera,
                    contentDescription = "Image Item",
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.size(24.dp)
                )
            }
        }
        Spacer(
            modifier = Modifier.width(10.dp)
        )


    }
}

/**
 * Read-only card summarising the audit: number, location, ride, creation date and finding count,
 * with each text falling back to "" when the audit is null.
 */
@Composable
fun AuditsFIndingsData(audits: Audits?) {
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .padding(bottom = 10.dp)
            .border(
                width = 1.dp, // Border thickness
                color = colorBorderGrey, // Border color
                shape = RoundedCornerShape(8.dp) // Corner shape
            )
            .background(
                color = Color.White, // Background color
                shape = RoundedCornerShape(8.dp) // Same shape as the border
            ),
    )

    {

        Column {


            Row(
                modifier = Modifier.padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AppText(
                    audits?.auditNo ?: "",
                    modifier = Modifier.weight(1f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = colorBlackHead,
                    textAlign = TextAlign.Start
                )

            }
            AppLine()
            Spacer(
                Modifier.height(10.dp)
            )
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Column(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    AppTextIcon(
                        audits?.location ?: "",
                        modifier = Modifier.padding(start = 5.dp),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = colorSubText,
                        drawableStart = R.drawable.ic_park_location
                    )
                    Spacer(Modifier.height(10.dp))

                    AppTextIcon(
                        audits?.ride ?: "",
                        modifier = Modifier.padding(start = 5.dp),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = colorSubText,
                        drawableStart = R.drawable.ic_flag_icon,
                    )

                }

                Spacer(Modifier.width(10.dp))

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                ) {
                    AppTextIcon(

                        audits?.createdDate ?: "",
                        modifier = Modifier.padding(start = 5.dp),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = colorSubText,
                        drawableStart = R.drawable.ic_calendar_icon
                    )
                    Spacer(
                        Modifier.height(10.dp)
                    )

                    // Built by concatenation, e.g. 3 completed of 10 total gives "3/10 Findings".
                    AppTextIcon(
                        audits?.completedNoFindings.toString() + "/" + audits?.totalNoFindings.toString() + " Findings",
                        modifier = Modifier.padding(start = 5.dp),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = colorSubText,
                        drawableStart = R.drawable.findings_tab,
                    )

                }


            }

            Spacer(
                Modifier.height(10.dp)
            )
        }
    }


}

/** Adds a finding to the audit it was given (the "audits" extra). */
@AndroidEntryPoint(ComponentActivity::class)
class AuditsFindingsActivity : Hilt_AuditsFindingsActivity() {
    /**
     * Reads the audit passed as the "audits" Parcelable extra, null when absent, and shows the
     * form below the status bar; the same audit object later goes to addFinding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val audits = IntentCompat.getParcelableExtra(intent, "audits", Audits::class.java)
        setContent {
            WonderlaAuditTheme {
                Surface(Modifier.fillMaxSize().padding(WindowInsets.statusBars.asPaddingValues()), color = colorBackground) {
                    AuditsFindingsScreenUi(audits)
                }
            }
        }
    }
}

/**
 * Looks up a display name by id in a dropdown list: the first entry whose id matches, or "" when
 * nothing matches; e.g. the empty id held before any choice gives "", which the dropdowns turn
 * into "Select".
 */
private fun List<CommonDropdown>.nameOf(id: String) = firstOrNull { it.id == id }?.name.orEmpty()

/**
 * Reduces a UiState to its list: the Success data, or an empty list for Loading, Error and
 * Exceptions, so choices and names stay empty until loading succeeds.
 */
private fun <T> DashBoardViewModel.UiState<T>.list(): List<T> = (this as? DashBoardViewModel.UiState.Success)?.datas.orEmpty()

/** The audit card and the form's heading. */
@Composable
fun LazyItemScope.AuditHeaderItem(audits: Audits?) {
    // The card and the heading form one lazy item, so they scroll together.
    Column {
        AuditsFIndingsData(audits)
        with(FormHeadingTopGap) { invoke() }
        with(AddFindingTitle) { invoke() }
        with(FormHeadingBottomGap) { invoke() }
    }
}

/** Department and severity choices; each opens its list. */
@Composable
fun LazyItemScope.DepartmentAndSeverityItem(
    viewModel: DashBoardViewModel,
    expandedDepartment: MutableState<Boolean>,
    expandedSeverity: MutableState<Boolean>,
    department: MutableState<List<CommonDropdown>>,
    categoryDropdown: MutableState<List<CommonDropdown>>,
) {
    // Severities are read straight from the flow on each composition rather than from local state
    // as departments are.
    val severities = viewModel.stateSeverity.collectAsState().value.list()
    if (expandedDepartment.value) {
        // The sheet stays composed while expandedDepartment is true; its dismiss callback writes
        // the flag back, and a pick stores the returned id, not the name, and closes it.
        showBottomSheetDialog("Select Department", department.value.toMutableList(), { expandedDepartment.value = it }) { _, id ->
            viewModel.selectedDepartmentId = id
            expandedDepartment.value = false
        }
    }
    if (expandedSeverity.value) {
        // viewModel.selectedSeverity holds an id as well; the labels and the severity row turn it
        // back into a name with nameOf.
        showBottomSheetDialog("Select Severity", severities.toMutableList(), { expandedSeverity.value = it }) { _, id ->
            viewModel.selectedSeverity = id
            expandedSeverity.value = false
        }
    }
    Row {
        Column(Modifier.weight(1f)) {
            AppText("Department*", fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            // The label is the name of the chosen id, or "Select" before a choice or while the
            // list is not loaded.
            AppDropDown(department.value.nameOf(viewModel.selectedDepartmentId).ifEmpty { "Select" }) { expandedDepartment.value = true }
        }
        with(ChoiceColumnsGap) { invoke() }
        Column(Modifier.weight(1f)) {
            AppText("Severity*", fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            AppDropDown(severities.nameOf(viewModel.selectedSeverity).ifEmpty { "Select" }) { expandedSeverity.value = true }
        }
    }
}

/** The category choice. */
@Composable
fun LazyItemScope.CategoryItem(viewModel: DashBoardViewModel, expandedCategory: MutableState<Boolean>) {
    // Category choices come from stateCategory; a pick stores the id in
    // viewModel.selectedCategoryId, one of the values Submit requires.
    val categories = viewModel.stateCategory.collectAsState().value.list()
    if (expandedCategory.value) {
        showBottomSheetDialog("Select Category", categories.toMutableList(), { expandedCategory.value = it }) { _, id ->
            viewModel.selectedCategoryId = id
            expandedCategory.value = false
        }
    }
    Column(Modifier.padding(top = 10.dp)) {
        AppText("Category*", fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        AppDropDown(categories.nameOf(viewModel.selectedCategoryId).ifEmpty { "Select" }) { expandedCategory.value = true }
    }
}

/** "Is this a repeated case?*" and the finding's text. */
@Composable
fun LazyItemScope.RepeatedCaseAndFindingItem(yesOrNoOptions: List<String>, viewModel: DashBoardViewModel, audiobleUrl: MutableState<String>) {
    Column {
        with(RepeatedCaseLabel) { invoke() }
        with(RepeatedCaseLabelGap) { invoke() }
        // Each option gets a radio button and its label; only the option equal to audiobleUrl is
        // shown selected.
        Row(verticalAlignment = Alignment.CenterVertically) {
            yesOrNoOptions.forEach { option ->
                RadioButton(selected = audiobleUrl.value == option, onClick = {
                    audiobleUrl.value = option
                    viewModel.isRepeated = option
                })
                AppText(option)
                with(RadioOptionGap) { invoke() }
            }
        }
        with(FindingLabelTopGap) { invoke() }
        AppText("Finding*", fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        // The field reads and writes viewModel.findingText directly; Submit requires it to be
        // non-empty.
        AppTextField(
            viewModel.findingText, null,
            Modifier.fillMaxWidth().padding(top = 8.dp).border(1.dp, colorBorderGrey, RoundedCornerShape(10.dp)),
            "Describe the finding", null, null, manrope, 0xFF212121, 0xFFFFFFFF, null, FontWeight.Normal, null,
            true, false, { viewModel.findingText = it }, 3, 6, 1000
        )
        with(SectionBottomGap) { invoke() }
    }
}

/**
 * Summary line "Title: value" with "-" for an empty value, e.g. "Severity: -" before a choice,
 * plus a red "Please select the Title" line while error is true.
 */
@Composable
private fun ChoiceRow(icon: Int, title: String, value: String, error: Boolean) {
    Column {
        AppTextIcon("$title: ${value.ifEmpty { "-" }}", Modifier.padding(start = 5.dp), 12.sp, FontWeight.SemiBold, colorSubText, icon)
        if (error) AppText("Please select the $title", fontSize = 12.sp, color = Color.Red)
    }
}

/** Department Row: the chosen department, as the submit will send it. */
@Composable
fun LazyItemScope.DepartmentRowItem(viewModel: DashBoardViewModel, selectedDepartment: MutableState<String>, departmenterror: MutableState<Boolean>) {
    // Recomputed on every composition from the current department list and selected id, so the row
    // follows picks made in the sheet above; it stays "" until both exist.
    selectedDepartment.value = viewModel.stateDepartments.collectAsState().value.list().nameOf(viewModel.selectedDepartmentId)
    ChoiceRow(R.drawable.ic_department_icon, "Department", selectedDepartment.value, departmenterror.value)
}

/** Category Row. */
@Composable
fun LazyItemScope.CategoryRowItem(viewModel: DashBoardViewModel, selectedCategory: MutableState<String>, categoryerror: MutableState<Boolean>) {
    // The same lookup for the category, from stateCategory and selectedCategoryId.
    selectedCategory.value = viewModel.stateCategory.collectAsState().value.list().nameOf(viewModel.selectedCategoryId)
    ChoiceRow(R.drawable.ic_category_icon, "Category", selectedCategory.value, categoryerror.value)
}

/** Severity Row, and the optional recommendation image (source id "600"). */
@Composable
fun LazyItemScope.SeverityAndRecommendationItem(
    viewModel: DashBoardViewModel,
    selectedSeverity: MutableState<String>,
    severityerror: MutableState<Boolean>,
    choosedImage: MutableState<String?>,
    showImageDialogId: MutableState<String>,
    showImageSourceDialog: MutableState<Boolean>
) {
    // The severity name is found the same way from stateSeverity and the stored severity id.
    selectedSeverity.value = viewModel.stateSeverity.collectAsState().value.list().nameOf(viewModel.selectedSeverity)
    Column {
        ChoiceRow(R.drawable.ic_severity, "Severity", selectedSeverity.value, severityerror.value)
        AppText("Recommendation", Modifier.padding(top = 16.dp, bottom = 10.dp), 14.sp, color = colorHeadText2)
        // The recommendation tile shows the picked URI, or the camera icon when none is set;
        // tapping records "600" as the target slot and opens the source dialog.
        ProofIssueImage(choosedImage.value ?: "", "600") {
            showImageDialogId.value = it
            showImageSourceDialog.value = true
        }
        with(SectionBottomGap) { invoke() }
    }
}

/** Proof of issue: the two image slots. */
@Composable
fun LazyItemScope.ProofOfIssueItem(
    imageUrlsString: MutableState<ArrayList<String>>,
    showImageDialogId: MutableState<String>,
    showImageSourceDialog: MutableState<Boolean>
) {
    Column {
        // The proof slot section is given the slot list and both dialog states and is applied in
        // this item's scope, so its taps feed the same routing as the recommendation tile.
        ProofOfFixSection(imageUrlsString, showImageDialogId, showImageSourceDialog)(this@ProofOfIssueItem)
        with(MinimumImageHint) { invoke() }
        with(FormBottomGap) { invoke() }
    }
}

