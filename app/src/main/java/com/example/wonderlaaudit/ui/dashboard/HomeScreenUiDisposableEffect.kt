/*
 * Serves as a DisposableEffect's cleanup result, removing the given lifecycle observer from its
 * owner when the effect leaves composition or restarts.
 */
package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class HomeScreenUiDisposableEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
