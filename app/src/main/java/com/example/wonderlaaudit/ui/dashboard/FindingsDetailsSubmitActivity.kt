/*
 * Shows one finding and collects up to two proof-of-fix images and a remarks text, then sends them
 * through DashBoardViewModel.submitFix. The activity reads the parcelable finding from its intent
 * and builds the screen only when one is present. FindingsDetailsSubmitScreen owns the remembered
 * image slots, the picker id, the dialog flag and the remarks list, and shares them with
 * ProofOfFixImagesSection and FindingsTextItem, which read and write the same state objects. The
 * camera dialog writes a picked URI into a slot. Submit sends nothing until a slot holds a value,
 * and on success the activity returns RESULT_OK and finishes.
 */
package com.example.wonderlaaudit.ui.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.IntentCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.wonderlaaudit.R
import com.example.wonderlaaudit.models.FindingsText
import com.example.wonderlaaudit.ui.theme.WonderlaAuditTheme
import com.example.wonderlaaudit.ui.theme.colorBackground
import com.example.wonderlaaudit.ui.theme.colorBorderGrey
import com.example.wonderlaaudit.ui.theme.colorTextBorderColor
import com.example.wonderlaaudit.utils.AppButtons
import com.example.wonderlaaudit.utils.AppText
import com.example.wonderlaaudit.utils.BackArrow
import com.example.wonderlaaudit.utils.CameraCustom
import com.example.wonderlaaudit.utils.LoadingDialog
import com.example.wonderlaaudit.utils.AppTextField
import com.example.wonderlaaudit.utils.manrope
import com.example.wonderlaaudit.utils.showToast
import com.example.wonderlaaudit.viewModel.DashBoardViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.example.wonderlaaudit.models.Findings as Finding

/** Proof of fix for one finding (the "findingData" extra); returns "RESULT" = "true" once it is sent. */
@AndroidEntryPoint(ComponentActivity::class)
class FindingsDetailsSubmitActivity : Hilt_FindingsDetailsSubmitActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // IntentCompat covers the API-level split in getParcelableExtra; the result is null when
        // the extra is absent or holds another type.
        val findings = IntentCompat.getParcelableExtra(intent, "findingData", Finding::class.java)
        setContent {
            WonderlaAuditTheme {
                Surface(Modifier.fillMaxSize().padding(WindowInsets.statusBars.asPaddingValues()), color = colorBackground) {
                    // With a null finding the Surface stays blank, and nothing here finishes the
                    // activity.
                    findings?.let { FindingsDetailsSubmitScreen(it) }
                }
            }
        }
    }
}

@Composable
fun FindingsDetailsSubmitScreen(findings: Finding) {
    // Inside an activity's setContent this resolves against the activity's ViewModelStore, so
    // loading state and submit calls go through the activity-scoped instance.
    val viewModel = hiltViewModel<DashBoardViewModel>()
    val context = LocalContext.current
    // Two fix slots; an empty string is an unused slot
    val proofOfFixImages = remember { mutableStateOf(arrayListOf("", "")) }
    // Passed to ProofOfFixImagesSection together with the dialog flag; the picker callback below
    // reads it to pick the target slot.
    val showImageSourceId = remember { mutableStateOf("") }
    val showImageDialog = remember { mutableStateOf(false) }
    // A single entry titled "Remarks", rendered by FindingsTextItem. Submit reads only
    // remarks[0].description, so any further entries would be ignored.
    val remarks = remember { mutableStateListOf(FindingsText(1, "Remarks", "", "")) }
    if (showImageDialog.value) {
        // The dialog stays composed while the flag is true, and CameraCustom can clear the flag
        // through the first callback.
        CameraCustom(showImageSourceDialog = { showImageDialog.value = it }) { uri ->
            // "0" fills slot 0, any other id slot 1
            val newImageList = ArrayList(proofOfFixImages.value)
            newImageList[if (showImageSourceId.value.contentEquals("0")) 0 else 1] = uri.toString()
            // Assigning a new list is what changes the MutableState and triggers recomposition;
            // calling set on the existing ArrayList would leave the state object unchanged, and
            // Compose would not redraw.
            proofOfFixImages.value = newImageList
        }
    }
    Box(Modifier.fillMaxSize()) {
        LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            // Finishing here calls no setResult, so the caller receives RESULT_CANCELED.
            item { Box(Modifier.padding(top = 20.dp)) { BackArrow { (context as? Activity)?.finish() } } }
            item(content = SubmitSectionGap)
            item {
                Column {
                    AppText(findings.findingNumber, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    AppText(findings.description, Modifier.padding(top = 8.dp))
                }
            }
            item(content = SubmitSectionGap)
            // The section is built from the three shared states and then invoked with this
            // LazyItemScope as its receiver.
            item { ProofOfFixImagesSection(proofOfFixImages, showImageSourceId, showImageDialog)(this) }
            item(content = SubmitSectionGap)
            // One row per remarks entry; FindingsTextItem(remarks) is invoked with the item scope
            // and that entry's index.
            items(remarks.size) { index -> FindingsTextItem(remarks)(this, index) }
            // Reserves room under the last row for the overlaid Submit button. The button is 50dp
            // high with 16dp padding on each side, 82dp in all, so 90dp lets the remarks field
            // scroll clear of it.
            item { Box(Modifier.height(90.dp)) }
        }
        // Declared after the LazyColumn in the same Box, so it draws over the list at the bottom
        // instead of scrolling with it.
        AppButtons(
            modifier = Modifier.fillMaxWidth().padding(16.dp).height(50.dp).align(Alignment.BottomCenter),
            text = "Submit", iconRes = R.drawable.ic_arrow_right,
            onClick = {
                if (proofOfFixImages.value.all { it.isEmpty() }) {
                    showToast(context, "Please add at least one image")
                } else {
                    viewModel.submitFix(context, findings.id, proofOfFixImages.value, remarks[0].description, onSuccess = {
                        (context as? Activity)?.apply {
                            // The flag is sent as the string "true", not a Boolean extra.
                            setResult(Activity.RESULT_OK, Intent().putExtra("RESULT", "true"))
                            finish()
                        }
                    }, onError = { showToast(context, it) })
                }
            }
        )
        // A separate full-size Box declared last, so the loader centres on the whole screen above
        // both the list and the button.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            LoadingDialog(viewModel.isLoading().value)
        }
    }
}

/** One titled text entry of FindingsTextItem: its description is the text, isFocused follows the field's focus. */
@Composable
fun Findings(text: FindingsText, onTextChange: (String) -> Unit, onCheckChange: (Boolean) -> Unit) {
    Column {
        AppText(text.title, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        // The border colour comes from text.isFocused in the model, not from local state. The
        // highlight changes only if the caller writes the onCheckChange value back into the
        // FindingsText.
        AppTextField(
            text.description, null,
            Modifier.fillMaxWidth().padding(top = 8.dp)
                .border(1.dp, if (text.isFocused == true) colorTextBorderColor else colorBorderGrey, RoundedCornerShape(10.dp))
                .onFocusChanged { onCheckChange(it.isFocused) },
            "Write your remarks", null, null, manrope, 0xFF212121, 0xFFFFFFFF, null, FontWeight.Normal, null,
            true, false, onTextChange, 3, 6, 1000
        )
    }
}
