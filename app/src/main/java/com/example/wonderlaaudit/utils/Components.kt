/*
 * Supplies the shared Compose pieces the screens draw with, styled with the Manrope family and the
 * theme colours. Every text input goes through AppTextField, and AppSearchTextField fills it with
 * fixed search settings, so the length limit, placeholder and keyboard action are decided in one
 * place. The two list-picker dialogs share one private Dialog layout. They differ only in the row
 * object they build for each index, which receives the caller's selection callback. None of these
 * composables holds state: the shown value and every change come from the caller.
 */
package com.example.wonderlaaudit.utils

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.example.wonderlaaudit.R
import com.example.wonderlaaudit.models.CommonDropdown
import com.example.wonderlaaudit.ui.`ComposableSingletons$ForgotPasswordActivityKt`
import com.example.wonderlaaudit.ui.theme.colorBorderGrey
import com.example.wonderlaaudit.ui.theme.colorGreyPlaceHolder
import com.example.wonderlaaudit.ui.theme.colorPureWhite
import com.example.wonderlaaudit.ui.theme.colorSubText
import com.example.wonderlaaudit.ui.theme.colorTextBlack

/**
 * Links five weights to their font files, so text that asks for one of these weights draws with
 * the matching file.
 */
val manrope = FontFamily(
    Font(R.font.manrope_light, FontWeight.Light),
    Font(R.font.manrope_regular, FontWeight.Normal),
    Font(R.font.manrope_medium, FontWeight.Medium),
    Font(R.font.manrope_semibold, FontWeight.SemiBold),
    Font(R.font.manrope_bold, FontWeight.Bold)
)

/**
 * Wraps Text with the app defaults: 14sp Manrope, normal weight, black text colour. The explicit
 * arguments override the same fields of `style`, which defaults to the ambient LocalTextStyle.
 */
@Composable
fun AppText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 14.sp,
    fontFamily: FontFamily = manrope,
    fontWeight: FontWeight = FontWeight.Normal,
    color: Color = colorTextBlack,
    textAlign: TextAlign? = null,
    style: TextStyle = LocalTextStyle.current
) {
    Text(
        text = text, modifier = modifier, fontSize = fontSize, fontFamily = fontFamily,
        fontWeight = fontWeight, color = color, textAlign = textAlign, style = style
    )
}

@Composable
fun AppTextIcon(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 12.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    color: Color = colorTextBlack,
    drawableStart: Int
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Tint Unspecified draws the drawable in its own colours instead of tinting it with the
        // content colour.
        Icon(painterResource(drawableStart), contentDescription = null, modifier = Modifier.size(14.dp), tint = Color.Unspecified)
        // The caller's modifier goes to the text, not the row, so padding or click handlers passed
        // in do not cover the icon.
        AppText(text, modifier, fontSize, fontWeight = fontWeight, color = color)
    }
}

@Composable
fun AppButtons(modifier: Modifier = Modifier, text: String, iconRes: Int? = null, onClick: () -> Unit) {
    // The button has 10dp corners and fixed container and content colours. Its content is built by
    // AppButtonContent and called with the button's RowScope, so it lays out in a row.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFE9AB0D), contentColor = colorTextBlack)
    ) {
        AppButtonContent(null, text, iconRes)(this)
    }
}

@Composable
fun AppLine() {
    Box(Modifier.fillMaxWidth().height(1.dp).background(colorBorderGrey))
}

@Composable
fun BackArrow(onClick: () -> Unit) {
    // onClickLabel gives accessibility services the action name "Back". The whole box is the touch
    // target.
    Box(Modifier.clickable(onClickLabel = "Back", onClick = onClick)) {
        `ComposableSingletons$ForgotPasswordActivityKt`.`lambda-1`()
    }
}

/** The app's one text field; the other fields call it with their own look. */
@Composable
fun AppTextField(
    text: String,
    onClick: ((String) -> Unit)?,
    modifier: Modifier,
    label: String?,
    leftIcon: Int?,
    rightIcon: Int?,
    fontFamily: FontFamily?,
    color: Long,
    backgroundColor: Long,
    interactionSource: MutableInteractionSource?,
    fontWeight: FontWeight?,
    visualTransformation: VisualTransformation?,
    enabled: Boolean,
    readOnly: Boolean,
    onValueChange: ((String) -> Unit)?,
    minLines: Int,
    maxLines: Int,
    maxLength: Int,
    onSearch: (() -> Unit)? = null
) {
    // The field is controlled: `text` is always the value shown. An edit longer than maxLength is
    // dropped, not cut short. With maxLength 10, pasting 12 characters leaves the old text in
    // place. A null onValueChange means no edit ever reaches the caller. singleLine is on only
    // when maxLines is 1. The keyboard shows a Search action only when onSearch is given. A null
    // visualTransformation becomes None.
    BasicTextField(
        value = text,
        onValueChange = { if (it.length <= maxLength) onValueChange?.invoke(it) },
        modifier = modifier.background(Color(backgroundColor), RoundedCornerShape(10.dp)),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = TextStyle(color = Color(color), fontSize = 14.sp, fontFamily = fontFamily, fontWeight = fontWeight),
        keyboardOptions = KeyboardOptions(imeAction = if (onSearch != null) ImeAction.Search else ImeAction.Default),
        keyboardActions = KeyboardActions(onSearch = { onSearch?.invoke() }),
        singleLine = maxLines == 1,
        minLines = minLines,
        maxLines = maxLines,
        visualTransformation = visualTransformation ?: VisualTransformation.None,
        interactionSource = interactionSource,
        decorationBox = { innerTextField ->
            Row(
                Modifier.padding(horizontal = 12.dp, vertical = 10.dp).let { m -> onClick?.let { m.clickable { it(text) } } ?: m },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The padded row around the input is clickable only when onClick is given, and it
                // passes the current text. Both icons keep a fixed 18dp size and their own
                // colours.
                leftIcon?.let { Icon(painterResource(it), null, Modifier.padding(end = 8.dp).size(18.dp), tint = Color.Unspecified) }
                // weight(1f) gives the text area all the width the icons leave, so long text stays
                // between them instead of pushing the right icon out.
                Box(Modifier.weight(1f)) {
                    // The label is a placeholder. It is drawn under the input only while the text
                    // is empty, in the grey placeholder colour and the field's font family, but
                    // not in its weight.
                    if (text.isEmpty() && label != null) Text(label, color = colorGreyPlaceHolder, fontSize = 14.sp, fontFamily = fontFamily)
                    innerTextField()
                }
                rightIcon?.let { Icon(painterResource(it), null, Modifier.padding(start = 8.dp).size(18.dp), tint = Color.Unspecified) }
            }
        }
    )
}

@Composable
fun AppSearchTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier.fillMaxWidth().border(1.dp, colorBorderGrey, RoundedCornerShape(10.dp)),
    leadingIcon: Int? = null,
    trailingIcon: Int? = null,
    background: Color? = null,
    fontSize: TextUnit = 14.sp,
    placeHolderText: String? = null,
    placeHolder: String? = placeHolderText,
    drawableStart: Int? = leadingIcon,
    interactionSource: MutableInteractionSource? = null,
    fontWeight: FontWeight = FontWeight.Normal,
    loadMoreMethodCall: (() -> Unit)? = null
) {
    // Passes fixed search settings to AppTextField: no click handler, Manrope, one line, no length
    // limit (Int.MAX_VALUE), and loadMoreMethodCall as onSearch. The background colour is
    // converted for the Long parameter. toArgb returns a signed Int, so opaque white is -1. toLong
    // keeps the sign, and the mask 0xFFFFFFFFL turns it back into the unsigned 0xFFFFFFFF that
    // Color(Long) reads as ARGB.
    AppTextField(
        value, null, modifier, placeHolder, drawableStart, trailingIcon, manrope, 0xFF212121,
        (background ?: colorPureWhite).toArgb().toLong() and 0xFFFFFFFFL, interactionSource, fontWeight, null,
        true, false, onValueChange, 1, 1, Int.MAX_VALUE, loadMoreMethodCall
    )
}

@Composable
fun AppDropDown(text: String, onClicks: () -> Unit) {
    // The whole bordered pill is the click target. Because clickable comes before padding, the
    // touch area and ripple cover the padding too.
    Row(
        Modifier
            .border(1.dp, colorBorderGrey, RoundedCornerShape(10.dp))
            .background(colorPureWhite, RoundedCornerShape(10.dp))
            .clickable(onClick = onClicks)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppText(text, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
        Icon(painterResource(R.drawable.ic_arrow_down), null, Modifier.padding(start = 8.dp).size(12.dp), tint = Color.Unspecified)
    }
}

@Composable
fun LoadingDialog(isLoading: Boolean) {
    // Draws a progress indicator in place, without a Dialog window, and only while isLoading is
    // true. When false it draws nothing.
    if (isLoading) CircularProgressIndicator(color = Color(0xFFE9AB0D))
}

@Composable
fun showNoData() {
    Column(Modifier.fillMaxWidth().padding(top = 40.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(painterResource(R.drawable.ic_no_data), null, Modifier.size(64.dp), tint = Color.Unspecified)
        AppText("No data found", Modifier.padding(top = 10.dp), color = colorSubText)
    }
}

@Composable
private fun BottomSheetDialog(title: String, onCancelSelected: (Boolean) -> Unit, rows: Int, row: @Composable LazyItemScope.(Int) -> Unit) {
    // A back press, a tap outside and the Cancel text all call onCancelSelected(false). Nothing in
    // this layout passes true. Picking an entry is left to the row content.
    Dialog(onDismissRequest = { onCancelSelected(false) }) {
        Column(Modifier.fillMaxWidth().background(colorPureWhite, RoundedCornerShape(16.dp)).padding(20.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                AppText(title, Modifier.weight(1f), 16.sp, fontWeight = FontWeight.Bold)
                AppText("Cancel", Modifier.clickable { onCancelSelected(false) }, color = colorSubText)
            }
            LazyColumn(Modifier.padding(top = 10.dp), verticalArrangement = Arrangement.Top) {
                // items(rows) calls row(i) for i from 0 to rows - 1. An empty list shows only the
                // title and Cancel.
                items(rows) { i -> row(i) }
            }
        }
    }
}

@Composable
fun showBottomSheetDialog(
    title: String,
    listData: MutableList<CommonDropdown>,
    onCancelSelected: (Boolean) -> Unit,
    onSelectedData: (String, String) -> Unit
) {
    // The row object holds listData and onSelectedData and is rebuilt on each recomposition. The
    // row count is read from listData.size at that moment, so changes to the plain MutableList
    // appear only after the caller recomposes.
    val item = ShowBottomSheetDialogItem(listData, onSelectedData)
    BottomSheetDialog(title, onCancelSelected, listData.size) { i -> item(this, i) }
}

@Composable
fun showBottomSheetDialogText(
    title: String,
    listData: MutableList<String>,
    onCancelSelected: (Boolean) -> Unit,
    onSelectedData: (String) -> Unit
) {
    // Works like showBottomSheetDialog but for plain strings, so the selection callback gets one
    // String instead of two.
    val item = ShowBottomSheetDialogTextItem(listData, onSelectedData)
    BottomSheetDialog(title, onCancelSelected, listData.size) { i -> item(this, i) }
}

fun showToast(context: Context, message: String) {
    // Shows a LENGTH_SHORT toast at once. Toast.makeText needs a thread with a Looper, such as the
    // main thread.
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
