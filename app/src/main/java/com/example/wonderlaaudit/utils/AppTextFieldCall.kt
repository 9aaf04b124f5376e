/*
 * Bundles every AppTextField argument into one holder, so that a text field built with these
 * values can be drawn later by calling the object. Nothing is computed here: invoke() hands the
 * stored values on unchanged, so each redraw gets exactly what the constructor received.
 */
package com.example.wonderlaaudit.utils

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Holds every argument so the composable can be run again with the same values through the
 * invoke() shape.
 */
internal class AppTextFieldCall(
    private val text: String,
    private val onClick: ((String) -> Unit)?,
    private val modifier: Modifier,
    private val label: String?,
    private val leftIcon: Int?,
    private val rightIcon: Int?,
    private val fontFamily: FontFamily?,
    private val color: Long,
    private val backgroundColor: Long,
    private val interactionSource: MutableInteractionSource?,
    private val fontWeight: FontWeight?,
    private val visualTransformation: VisualTransformation?,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val onValueChange: ((String) -> Unit)?,
    private val minLines: Int,
    private val maxLines: Int,
    private val maxLength: Int
) {
    @Composable
    operator fun invoke() {
        // The arguments are passed by position, so their order must follow AppTextField's
        // parameters. Same-typed neighbours, such as color and backgroundColor or minLines,
        // maxLines and maxLength, would swap silently if reordered.
        AppTextField(
            text, onClick, modifier, label, leftIcon, rightIcon, fontFamily, color,
            backgroundColor, interactionSource, fontWeight, visualTransformation, enabled, readOnly,
            onValueChange, minLines, maxLines, maxLength
        )
    }
}
