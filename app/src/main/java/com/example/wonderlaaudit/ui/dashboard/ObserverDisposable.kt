/*
 * Wraps a lifecycle observer as a DisposableEffect result, so disposing the effect removes that
 * observer from the owner's lifecycle.
 */
package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ObserverDisposable(
    val lifecycleOwner: LifecycleOwner,
    val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() = lifecycleOwner.lifecycle.removeObserver(
        observer = observer
    )
}
