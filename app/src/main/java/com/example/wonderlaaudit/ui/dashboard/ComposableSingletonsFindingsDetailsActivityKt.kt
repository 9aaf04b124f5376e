/*
 * Holds fixed list-item blocks for a finding details screen: spacers of 10 to 20 dp, a bold
 * heading and a 1 dp grey divider. Each block is a composable lambda with a LazyItemScope
 * receiver, so it can be passed straight to a lazy list item. The object then wraps every block
 * once with composableLambdaInstance and casts it to the raw Function3 form (scope, Composer,
 * changed flags). Callers get one shared instance per block instead of a new lambda on each
 * composition.
 */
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
 * 16 dp gap before the first list content; SubmitSectionGap repeats the same height.
 */
internal val DetailsTopGap: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
}

internal val DetailsHeadingTopGap: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(20.dp))
}

/**
 * Fixed English literal rendered through AppText at 16 sp bold.
 */
internal val DetailsHeading: @Composable LazyItemScope.() -> Unit = {
    AppText("Details", fontSize = 16.sp, fontWeight = FontWeight.Bold)
}

internal val DetailsHeadingBottomGap: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(10.dp))
}

/**
 * Together with DividerBottomGap and the 1 dp divider, this gives 20 + 1 + 20 = 41 dp of vertical
 * space, with the line centred in it.
 */
internal val DividerTopGap: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(20.dp))
}

// Thin horizontal divider line.
internal val DetailsDivider: @Composable LazyItemScope.() -> Unit = {
    Box(Modifier.fillMaxWidth().height(1.dp).background(colorBorderGrey))
}

internal val DividerBottomGap: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(20.dp))
}

// Cached composable lambda instances for the finding details list items.
object ComposableSingletonsFindingsDetailsActivityKt {
    /**
     * Keys are Compose group keys and must stay unique within this object. Passing false keeps
     * each instance untracked because its block never changes.
     */
    internal val lambda_1: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        1078312746,
        false,
        DetailsTopGap,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * Wraps its own 20 dp spacer rather than reusing DividerTopGap, though both have the same
     * height.
     */
    internal val lambda_2: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        1349318386,
        false,
        DetailsHeadingTopGap,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    internal val lambda_3: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        381357457,
        false,
        DetailsHeading,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    internal val lambda_4: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -586603472,
        false,
        DetailsHeadingBottomGap,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    internal val lambda_5: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        804481037,
        false,
        DividerTopGap,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * Wraps DetailsDivider, whose grey colour comes from colorBorderGrey in the theme.
     */
    internal val lambda_6: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -163479892,
        false,
        DetailsDivider,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * Any new block wrapped here needs a key not used by lambda_1 through lambda_7.
     */
    internal val lambda_7: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -1131440821,
        false,
        DividerBottomGap,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
}
