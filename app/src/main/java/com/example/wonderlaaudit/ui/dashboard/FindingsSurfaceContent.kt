/*
 * Wraps an audit-number reference as composable content that shows FindingsScreenUi for the
 * reference's current element.
 */
package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Ref

class FindingsSurfaceContent(
    private val activity: FindingsScreensActivity,
    private val auditNo: Ref.ObjectRef<String?>,
)  : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FindingsScreenUi(auditID = auditNo.element)
    }
}
