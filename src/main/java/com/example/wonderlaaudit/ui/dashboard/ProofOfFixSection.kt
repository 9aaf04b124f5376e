package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.wonderlaaudit.ui.theme.colorHeadText2
import com.example.wonderlaaudit.utils.AppText

import java.util.ArrayList

import kotlin.Unit

/**
 * Lazy list item that shows the "Proof of Issue*" label above a horizontal row of the images held
 * in `proofOfFixImagesDelegate`.
 */
@Suppress("UNCHECKED_CAST")
internal class ProofOfFixSection(
    private val proofOfFixImagesDelegate: MutableState<ArrayList<String>>,
    private val showImageSourceIdDelegate: MutableState<String>,
    private val showImageDialogDelegate: MutableState<Boolean>
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // The body is skipped only when the flags under mask 0x11 equal 0x10 and the composer
        // allows skipping.
        if ((changed and 0x11) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1420208337,
                    changed,
                    -1,
                    "com.example.wonderlaaudit.ui.dashboard.AuditsFindingsScreenContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AuditsFindingsActivity.kt:774)"
                )
            }
            val baseModifier = Modifier
            val startAlignment = Alignment.Companion.Start
            val horizontalAlignment = startAlignment
            val columnModifier = baseModifier
            // Column node holding the label and the image row
            val measurePolicy: MeasurePolicy =
                ColumnKt.columnMeasurePolicy(Arrangement.Top, horizontalAlignment, composer, 48)
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val materializedModifier = ComposedModifierKt.materializeModifier(composer, columnModifier)
            val nodeFactory: Function0<ComposeUiNode> = ComposeUiNode.Companion.Constructor
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            // On first insertion a new column node is created, and on recomposition the existing
            // one is reused. This must happen before the updater sets its properties.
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
            // The key hash is written only when inserting or when it differs from the remembered
            // one.
            if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                updater.updateRememberedValue(compositeKeyHash)
                updater.apply(compositeKeyHash, setCompositeKeyHash)
            }
            Updater.set_impl_2(updater, materializedModifier, ComposeUiNode.Companion.SetModifier)
            val columnScopeInstance: ColumnScope = ColumnScopeInstance
            AppText(
                "Proof of Issue*",
                null,
                14.sp,
                null,
                androidx.compose.ui.text.font.FontWeight.Companion.Normal,
                colorHeadText2,
                null,
                0,
                0,
                composer,
                24966,
                458
            )
            // The 10dp top padding separates the image row from the label above it.
            val rowModifier = columnModifier.padding(top = 10.dp)
            composer.startReplaceGroup(265055945)
            val proofOfFixImagesState = proofOfFixImagesDelegate
            val showImageSourceIdState = showImageSourceIdDelegate
            val showImageDialogState = showImageDialogDelegate
            var rememberedRowContent = composer.rememberedValue()
            // The row content is built only while the slot is empty and is kept for the life of
            // this group. It holds the state objects rather than their values, so later changes
            // still reach it.
            if (rememberedRowContent == Composer.Companion.Empty) {
                val rowContent: Function1<LazyListScope, Unit> = object : Function1<LazyListScope, Unit> {
                    override fun invoke(lazyRowScope: LazyListScope) {
                        // The item count is read from the state each time the content runs. Items
                        // get indexes 0 to size-1, and an empty list shows no images.
                        lazyRowScope.items(
                            proofOfFixImagesState.value.size,
                            itemContent = composableLambdaInstance(
                                1772829308,
                                true,
                                ProofOfFixImageItem(
                                    showImageSourceIdState,
                                    showImageDialogState,
                                    proofOfFixImagesState
                                )
                            ) as @Composable LazyItemScope.(Int) -> Unit
                        )
                    }

                }
                rememberedRowContent = rowContent
                composer.updateRememberedValue(rememberedRowContent)
            }
            composer.endReplaceGroup()
            val lazyListState: LazyListState? = null
            val horizontalArrangement: androidx.compose.foundation.layout.Arrangement.Horizontal? =
                null
            val contentPadding: PaddingValues? = null
            val reverseLayout = false
            val content: Function1<LazyListScope, Unit> =
                rememberedRowContent as Function1<LazyListScope, Unit>
            LazyDslKt.LazyRow(
                rowModifier,
                lazyListState,
                contentPadding,
                reverseLayout,
                horizontalArrangement,
                null,
                null,
                false,
                content,
                composer,
                0x6000006,
                254
            )
            // This closes the column node, making the label and the image row its two children. It
            // must pair with `startReusableNode`.
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
