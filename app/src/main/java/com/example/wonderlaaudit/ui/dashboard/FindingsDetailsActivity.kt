/*
 * Shows one finding in detail and lets permitted users go on to submit proof of a fix. The
 * activity reads a Findings parcel from its "findingData" extra and leaves the surface empty when
 * that parcel is missing. FindingsDetailsScreen builds a lazy column in this order: back arrow,
 * then number and status, then the description with its ride, department, category, severity,
 * repeat and creation-date lines, then one image row for each section that has at least one
 * non-empty URL. When FindingsDetailsSubmitActivity returns RESULT_OK with a RESULT of "true",
 * this screen sets the same result on its own activity and finishes, so the caller receives it
 * too.
 */
package com.example.wonderlaaudit.ui.dashboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.IntentCompat
import com.example.wonderlaaudit.R
import com.example.wonderlaaudit.models.Findings
import com.example.wonderlaaudit.ui.theme.WonderlaAuditTheme
import com.example.wonderlaaudit.ui.theme.colorBackground
import com.example.wonderlaaudit.ui.theme.colorBorderText
import com.example.wonderlaaudit.ui.theme.colorSubText
import com.example.wonderlaaudit.utils.AppButtons
import com.example.wonderlaaudit.utils.AppText
import com.example.wonderlaaudit.utils.AppTextIcon
import com.example.wonderlaaudit.utils.BackArrow
import com.example.wonderlaaudit.utils.CommonUtils
import com.example.wonderlaaudit.utils.Constants
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref

/** One finding in full (the "findingData" extra); a "true" result of the proof-of-fix screen is handed back. */
@AndroidEntryPoint(ComponentActivity::class)
class FindingsDetailsActivity : Hilt_FindingsDetailsActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // IntentCompat picks the typed or untyped parcel lookup according to the API level. The
        // result is null when the extra is absent.
        val findings = IntentCompat.getParcelableExtra(intent, "findingData", Findings::class.java)
        setContent {
            WonderlaAuditTheme {
                Surface(Modifier.fillMaxSize().padding(WindowInsets.statusBars.asPaddingValues()), color = colorBackground) {
                    // With no finding the surface stays empty, and the activity is not finished.
                    findings?.let { FindingsDetailsScreen(it) }
                }
            }
        }
    }
}

/** Findings already fixed or done take no further proof of fix. */
fun isOpenFinding(status: String) =
    status.trim().lowercase() !in listOf("pending for approval", "completed", "closed")

@Composable
fun FindingsDetailsScreen(findings: Findings) {
    val context = LocalContext.current
    // The permission is read once, and a null user means the submit button never appears.
    val canEditFinding = remember { CommonUtils.getUserData()?.canEditFinding == true }
    // The context is held in a remembered reference that each FindingImageItem receives. It keeps
    // the context from the first composition.
    val contextRef = remember { Ref.ObjectRef<Context?>().apply { element = context } }
    // Null means no image URL is selected. Every section's FindingImageItem receives this same
    // state.
    val selectedImageUrl = remember { mutableStateOf<String?>(null) }
    // Only a "true" RESULT is forwarded to the caller. Any other result, including pressing back,
    // keeps this screen open.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data?.getStringExtra("RESULT") == "true") {
            (context as? Activity)?.apply {
                setResult(Activity.RESULT_OK, Intent().putExtra("RESULT", "true"))
                finish()
            }
        }
    }
    // listOfNotNull drops null URLs, the filter drops empty ones, and any section left with none
    // is removed. For example, issue URLs ("a", ""), fix URLs (null, null) and recommendation "r"
    // give only Proof of Issue [a] and Recommendation [r], with no Proof of Fix heading.
    val imageSections = listOf(
        "Proof of Issue" to listOfNotNull(findings.issueFile1Url, findings.issueFile2Url),
        "Proof of Fix" to listOfNotNull(findings.fix1Url, findings.fix2Url),
        "Recommendation" to listOfNotNull(findings.recommendationImgUrl),
    ).map { (title, urls) -> title to urls.filter { it.isNotEmpty() } }.filter { it.second.isNotEmpty() }
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        item { Box(Modifier.padding(top = 20.dp)) { BackArrow { (context as? Activity)?.finish() } } }
        item(content = DetailsTopGap)
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the number all the remaining width, which keeps the status pill
                // at the right end of the row.
                AppText(findings.findingNumber, Modifier.weight(1f), 18.sp, fontWeight = FontWeight.Bold)
                AppText(
                    findings.status, Modifier.border(1.dp, colorBorderText, RoundedCornerShape(32.dp)).padding(horizontal = 13.dp, vertical = 3.dp),
                    12.sp, fontWeight = FontWeight.SemiBold
                )
            }
        }
        item(content = DetailsHeadingTopGap)
        item(content = DetailsHeading)
        item(content = DetailsHeadingBottomGap)
        item {
            Column {
                AppText(findings.description, Modifier.padding(bottom = 10.dp))
                // Each pair is an icon and its label. orEmpty makes a missing department,
                // category, severity or repeat value show as nothing after the colon.
                listOf(
                    R.drawable.ic_flag_icon to "Ride: ${findings.rideName}",
                    R.drawable.ic_department_icon to "Department: ${findings.department.orEmpty()}",
                    R.drawable.ic_category_icon to "Category: ${findings.category.orEmpty()}",
                    R.drawable.ic_severity to "Severity: ${findings.severity.orEmpty()}",
                    R.drawable.ic_repeat to "Repeated: ${findings.repeated.orEmpty()}",
                    R.drawable.ic_calendar_icon to "Created: " + CommonUtils.changeDateFormat(
                        findings.createdDate, Constants.DATE_FORMAT_YYYY_MM_DD_HH_MM_SS, Constants.DATE_FORMAT_DD_MMM_YYYY
                    ),
                ).forEach { (icon, text) ->
                    AppTextIcon(text, Modifier.padding(start = 5.dp, bottom = 8.dp), 13.sp, color = colorSubText, drawableStart = icon)
                }
                // The remarks line appears only when remarks are present and not empty.
                findings.remarks?.takeIf { it.isNotEmpty() }?.let { AppText("Remarks: $it", fontSize = 13.sp) }
            }
        }
        item(content = DividerTopGap)
        item(content = DetailsDivider)
        item(content = DividerBottomGap)
        // One lazy item is added for each remaining section, in the fixed order issue, fix,
        // recommendation.
        imageSections.forEach { (title, urls) ->
            item {
                // Both values are keyed on urls, so a different URL list gives new state and a new
                // FindingImageItem. The images state holds a copy of the URLs in an ArrayList.
                val images = remember(urls) { mutableStateOf(ArrayList(urls)) }
                val imageItem = remember(urls) { FindingImageItem(images, contextRef, selectedImageUrl) }
                Column(Modifier.padding(bottom = 16.dp)) {
                    AppText(title, Modifier.padding(bottom = 8.dp), 14.sp, fontWeight = FontWeight.SemiBold)
                    LazyRow { items(images.value.size) { index -> imageItem(this, index) } }
                }
            }
        }
        // The button needs both the edit permission and an open status. isOpenFinding trims and
        // lowercases the status, so " Closed " counts as closed and hides the button.
        if (canEditFinding && isOpenFinding(findings.status)) {
            item {
                // The same Findings object is passed on under the "findingData" key that this
                // activity itself reads.
                AppButtons(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp).height(50.dp), text = "Submit Proof of Fix",
                    iconRes = R.drawable.ic_arrow_right, onClick = {
                        launcher.launch(Intent(context, FindingsDetailsSubmitActivity::class.java).putExtra("findingData", findings))
                    })
            }
        }
    }
}
