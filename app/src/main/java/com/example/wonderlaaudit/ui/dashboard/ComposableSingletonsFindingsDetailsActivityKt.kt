package com.example.wonderlaaudit.ui.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.wonderlaaudit.ui.theme.colorBorderGrey
import com.example.wonderlaaudit.utils.AppText

/**
 * Each block is a LazyItemScope extension so it can serve directly as a lazy list item body. None
 * captures outside state, so one shared instance works for every composition.
 */
internal val ComposableSingletonsFindingsDetailsActivityKt1: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
}

/**
 * Gaps between items are 16, 20 and 10 dp; keep heights in step with the item order that uses
 * them.
 */
internal val ComposableSingletonsFindingsDetailsActivityKt2: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(20.dp))
}

/**
 * Section heading with fixed text and styling, so it needs no input from the caller.
 */
internal val ComposableSingletonsFindingsDetailsActivityKt3: @Composable LazyItemScope.() -> Unit = {
    AppText("Details", fontSize = 16.sp, fontWeight = FontWeight.Bold)
}

internal val ComposableSingletonsFindingsDetailsActivityKt4: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(10.dp))
}

internal val ComposableSingletonsFindingsDetailsActivityKt5: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(20.dp))
}

// Thin horizontal divider line.
internal val ComposableSingletonsFindingsDetailsActivityKt6: @Composable LazyItemScope.() -> Unit = {
    Box(Modifier.fillMaxWidth().height(1.dp).background(colorBorderGrey))
}

internal val ComposableSingletonsFindingsDetailsActivityKt7: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(20.dp))
}

// Cached composable lambda instances for the finding details list items.
object ComposableSingletonsFindingsDetailsActivityKt {
    /**
     * Keys are Compose group keys and must stay unique within this object. Passing false keeps
     * each instance untracked because its block never changes. Unlike
     * ComposableSingletonsAuditsFindingsActivityKt, lambda_N here always wraps block N.
     */
    internal val lambda_1: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        1078312746,
        false,
        ComposableSingletonsFindingsDetailsActivityKt1,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    internal val lambda_2: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        1349318386,
        false,
        ComposableSingletonsFindingsDetailsActivityKt2,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    internal val lambda_3: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        381357457,
        false,
        ComposableSingletonsFindingsDetailsActivityKt3,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    internal val lambda_4: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -586603472,
        false,
        ComposableSingletonsFindingsDetailsActivityKt4,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    internal val lambda_5: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        804481037,
        false,
        ComposableSingletonsFindingsDetailsActivityKt5,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    internal val lambda_6: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -163479892,
        false,
        ComposableSingletonsFindingsDetailsActivityKt6,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    internal val lambda_7: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -1131440821,
        false,
        ComposableSingletonsFindingsDetailsActivityKt7,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
}
