package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

import java.util.ArrayList

import kotlin.Unit

/**
 * Item content for the lazy image row. It draws the proof image at `index` inside a clickable box,
 * and both the box and the image open the image dialog.
 */
@Suppress("UNCHECKED_CAST")
internal class ProofOfFixImageItem(
    private val showImageSourceIdDelegate: MutableState<String>,
    private val showImageDialogDelegate: MutableState<Boolean>,
    private val proofOfFixImagesDelegate: MutableState<ArrayList<String>>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(lazyItemScope: LazyItemScope, index: Int, composer: Composer, changedFlags: Int) {
        val i = index
        var changed = changedFlags
        var showImageSourceId by showImageSourceIdDelegate
        var showImageDialog by showImageDialogDelegate
        var proofOfFixImages by proofOfFixImagesDelegate
        // When the caller left the index bits (0x30) unset, compare the index with the last
        // composition: 0x20 means it changed, 0x10 means it is the same.
        if ((changed and 0x30) == 0) {
            changed = changed or (if (composer.changed(i)) 0x20 else 0x10)
        }
        // The body is skipped only when the flags under mask 0x91 equal 0x90 and the composer
        // allows skipping. Otherwise the box and image are recomposed.
        if ((changed and 0x91) == 0x90 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1772829308,
                    changed,
                    -1,
                    "com.example.wonderlaaudit.ui.dashboard.AuditsFindingsScreenContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AuditsFindingsActivity.kt:790)"
                )
            }
            composer.startReplaceGroup(1200514203)
            var rememberedClick = composer.rememberedValue()
            // The click handler is rebuilt whenever the item index changes
            if ((changed and 0x70) == 0x20 || rememberedClick == androidx.compose.runtime.Composer.Companion.Empty) {
                // This lambda captures `i`. Keeping one from an earlier index would open the
                // dialog with that older id.
                rememberedClick = {
                        val it = i.toString()
                        showImageSourceId = it
                        showImageDialog = true
                }
                composer.updateRememberedValue(rememberedClick)
            }
            composer.endReplaceGroup()
            val clickableModifier = Modifier.clickable(
                onClick = rememberedClick as () -> Unit
            )
            // Clickable box node holding the image
            val measurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val boxModifier = ComposedModifierKt.materializeModifier(composer, clickableModifier)
            val nodeFactory: Function0<ComposeUiNode> = ComposeUiNode.Companion.Constructor
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val updater = Updater.constructor_impl(composer)
            Updater.set_impl_2(updater, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
            Updater.set_impl_2(updater, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
            val setCompositeKeyHash: Function2<ComposeUiNode, Int, Unit> = ComposeUiNode.Companion.SetCompositeKeyHash
            // The key hash is written to the node only on first insertion or when it differs from
            // the remembered one.
            if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                updater.updateRememberedValue(compositeKeyHash)
                updater.apply(compositeKeyHash, setCompositeKeyHash)
            }
            Updater.set_impl_2(updater, boxModifier, ComposeUiNode.Companion.SetModifier)
            val boxScope: BoxScope = BoxScopeInstance
            // This throws if `i` is not below the current list size, for example when the list
            // shrank after the row counted its items.
            val proofOfImage = proofOfFixImages[i]
            // The source id is the index as text, so item 3 sends "3" to the dialog.
            val sourceId = i.toString()
            composer.startReplaceGroup(-1942477945)
            var rememberedOnImageClick = composer.rememberedValue()
            // This handler is built once and never rebuilt. That works only because it reads the
            // id passed in, not `i`.
            if (rememberedOnImageClick == androidx.compose.runtime.Composer.Companion.Empty) {
                val onImageClick: Function1<String, Unit> = object : Function1<String, Unit> {
                    override fun invoke(imageSourceId: String) {
                        val it = imageSourceId
                        showImageSourceId = it
                        showImageDialog = true
                    }

                }
                rememberedOnImageClick = onImageClick
                composer.updateRememberedValue(rememberedOnImageClick)
            }
            composer.endReplaceGroup()
            ProofIssueImage(
                proofOfImage,
                sourceId,
                rememberedOnImageClick as Function1<String, Unit>,
                composer,
                0x180
            )
            // This closes the box node opened by `startReusableNode`, so the two calls must stay
            // paired.
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
