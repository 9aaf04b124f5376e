/*
 * Reads the audit number from the launching activity's intent and shows the findings content
 * inside a full-screen background surface, passing the number through a shared mutable holder.
 */
package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.example.wonderlaaudit.ui.theme.colorBackground

import kotlin.jvm.internal.Ref

@Composable
internal fun FindingsScreensContent(
    activity: FindingsScreensActivity
) {
    // Holder shared with the surface content
    val auditNoRef = Ref.ObjectRef<String?>().apply {
        // Element is null when the intent has no "auditNo" extra; the holder is not remembered, so
        // each recomposition builds a new one.
        element = activity.intent.getStringExtra("auditNo")
    }

    // Padding by the status-bar inset keeps content below the status bar.
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .padding(WindowInsets.statusBars.asPaddingValues()),
        color = colorBackground
    ) {
        // The holder itself is passed rather than its string, and the returned function is invoked
        // at once.
        FindingsSurfaceContent(activity, auditNoRef)()
    }
}
