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
        AuditsFindingsActivityLambda1,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * Lambda numbers do not follow block suffixes: lambda_2 to lambda_9 wrap blocks 4 to 11, and
     * lambda_10 and lambda_11 wrap blocks 2 and 3. Match entries by block name, not position.
     */
    internal val lambda_2: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -2127035592,
        false,
        AuditsFindingsActivityLambda4,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    internal val lambda_3: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -1876934313,
        false,
        AuditsFindingsActivityLambda5,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    internal val lambda_4: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -1626833034,
        false,
        AuditsFindingsActivityLambda6,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    internal val lambda_5: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -876529197,
        false,
        AuditsFindingsActivityLambda7,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    internal val lambda_6: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -626427918,
        false,
        AuditsFindingsActivityLambda8,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    internal val lambda_7: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -80399337,
        false,
        AuditsFindingsActivityLambda9,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    internal val lambda_8: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        419803221,
        false,
        AuditsFindingsActivityLambda10,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    internal val lambda_9: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        920005779,
        false,
        AuditsFindingsActivityLambda11,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * Wraps block 2, not block 10.
     */
    internal val lambda_10: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        1670309616,
        false,
        AuditsFindingsActivityLambda2,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    internal val lambda_11: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        1920410895,
        false,
        AuditsFindingsActivityLambda3,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
}
