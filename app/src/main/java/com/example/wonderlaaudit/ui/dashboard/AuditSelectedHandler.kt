package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.runtime.MutableState

import com.example.wonderlaaudit.viewModel.DashBoardViewModel

/**
 * Forwards both strings, together with the view model and the four states it holds, to
 * `onAuditSelected` and returns that result unchanged.
 */
class AuditSelectedHandler(
    val viewModel: DashBoardViewModel,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val thirdState: MutableState<*>,
    val fourthState: MutableState<*>
) : Function2<String, String, Any?> {

    override fun invoke(firstValue: String, secondValue: String): Any? {
        return onAuditSelected(this.viewModel, this.firstState, this.secondState, this.thirdState, this.fourthState, firstValue, secondValue)
    }
}
