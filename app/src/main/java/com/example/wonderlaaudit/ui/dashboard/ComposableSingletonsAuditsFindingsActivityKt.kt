/*
 * Wraps eleven LazyItemScope composable blocks in composable lambda instances, each with its own
 * fixed group key. All are built once, when the object is first accessed, so lazy list items can
 * share the same instances across compositions. Each cast exposes an instance as a function that
 * takes the item scope, the Composer and an Int of change flags.
 */
package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Cached composable lambda instances for the audit findings list items.
object ComposableSingletonsAuditsFindingsActivityKt {
    /**
     * The first argument is the Compose group key for this lambda and must stay distinct from
     * every other key here. Passing false leaves the instance untracked, so its block stays fixed
     * and callers are never invalidated through it.
     */
    internal val lambda_1: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -1989302416,
        false,
        FormHeadingBottomGap,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * Because of erasure, the cast checks only for Function3 at run time, so a block with another
     * receiver type would fail only when it is invoked.
     */
    internal val lambda_2: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -2127035592,
        false,
        FormHeadingTopGap,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    internal val lambda_3: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -1876934313,
        false,
        AddFindingTitle,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    internal val lambda_4: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -1626833034,
        false,
        FindingLabelTopGap,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    internal val lambda_5: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -876529197,
        false,
        RepeatedCaseLabel,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * Keys follow no required order, but they must stay unique within this object; reusing one
     * would give two groups the same identity.
     */
    internal val lambda_6: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -626427918,
        false,
        RepeatedCaseLabelGap,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    internal val lambda_7: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -80399337,
        false,
        SectionBottomGap,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    internal val lambda_8: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        419803221,
        false,
        ChoiceColumnsGap,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * Adding an item here means a new field with a fresh key and the same false flag, since each
     * block needs no outside state.
     */
    internal val lambda_9: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        920005779,
        false,
        RadioOptionGap,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    internal val lambda_10: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        1670309616,
        false,
        MinimumImageHint,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * Fields are initialised in the order they are declared, so all eleven exist before any caller
     * can read one.
     */
    internal val lambda_11: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        1920410895,
        false,
        FormBottomGap,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
}
