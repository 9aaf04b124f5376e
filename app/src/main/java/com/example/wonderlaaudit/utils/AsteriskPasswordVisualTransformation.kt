/*
 * Masks password input with one asterisk per character; the length stays the same, so the identity
 * offset mapping keeps cursor and selection positions aligned.
 */
package com.example.wonderlaaudit.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class AsteriskPasswordVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        return TransformedText(AnnotatedString("*".repeat(text.text.length)), OffsetMapping.Identity)
    }
}
