/*
 * Draws a tool's page viewer inside a Scaffold and wires back navigation to its PagerState. It
 * first applies defaults for the parameters flagged in updateFlag3. It then remembers one
 * composition-scoped coroutine scope. It builds a BackActionHandler that the back callback, the
 * top bar and the pager content share. When not in inspection mode, shared-bounds modifiers link
 * the screen to the matching card. Scaffold composes ContextPageCycler as its top bar and
 * PagerContentLambda as its body. The restart scope receives a PagerRecomposeLambda that replays
 * the call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.toolitem

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import app.screens.toolbox.HomeTool
import kotlin.coroutines.EmptyCoroutineContext

/**
 * updateFlag1 and updateFlag2 carry change bits for the parameters, and updateFlag3 marks which
 * optional parameters were omitted.
 */
fun QuaraViaPager(
    animationScope: SharedTransitionScope, toolItem: HomeTool.QuaraViaTool,
    animatedContentScope: AnimatedContentScope, origin: SelectionState,
    pagerState: PagerState,
   modifier: Modifier,
    pageIndex: Int,
    userScrollEnabled: Boolean,
    reverseLayout: Boolean,
    titleVisible: Boolean, onBack: () -> Unit,
    onBackAction: (() -> Unit)?,
    content: ComposableLambda,
  composer: Composer,
    updateFlag1: Int,
    updateFlag2: Int,
    updateFlag3: Int
) {
    // Everything below runs inside this restart group, which endRestartGroup closes at the end.
    val composableLambdaSplitBlock =
        composer.startRestartGroup(-1827157389)

    // Default values for the optional parameters
    var changedFlags = updateFlag1
    var pageIndex = pageIndex
    // Bit 0x20 means pageIndex was omitted, so a fixed default replaces it and that parameter's
    // change bits in changedFlags are cleared.
    if ((updateFlag3 and 0x20) != 0) {
        changedFlags = updateFlag1 and 0x380000.inv()
        pageIndex = 2131821493
    }
    var reverseLayout = reverseLayout
    // Bits 0x80 and 0x100 default reverseLayout to false and titleVisible to true.
    if ((updateFlag3 and 0x80) != 0) {
        reverseLayout = false
    }
    var titleVisible = titleVisible
    if ((updateFlag3 and 0x100) != 0) {
        titleVisible = true
    }
    // Bit 0x400 omits onBackAction, which then defaults to null.
    val backAction = if ((updateFlag3 and 0x400) != 0) null else onBackAction

// Determine coroutine scope
    val rememberedScope = composableLambdaSplitBlock.rememberedValue()
    // The scope is created only on first composition at this position and reused afterwards. The
    // remembered canceller wrapper cancels the scope when it leaves the composition.
    val coroutineScope = ((if (rememberedScope == Composer.Empty) {
        val newScope = CompositionScopedCoroutineScopeCanceller(
            createCompositionCoroutineScope(EmptyCoroutineContext, composableLambdaSplitBlock)
        )
        composableLambdaSplitBlock.updateRememberedValue(newScope)
        newScope
    } else {
        rememberedScope
    }) as CompositionScopedCoroutineScopeCanceller).coroutineScope

        // Create back handler
        val backHandler = BackActionHandler(enabled = reverseLayout, onBack = onBack, coroutineScope = coroutineScope, pagerState = pagerState)

// Remember back handler
    val backHandlerChanged = composableLambdaSplitBlock.changed(backHandler)
    // The wrapper lambda is rebuilt whenever changed reports a different BackActionHandler, so the
    // back callback calls the handler from the latest composition.
    var onBackPressed = composableLambdaSplitBlock.rememberedValue()
    if (backHandlerChanged || onBackPressed == Composer.Empty) {
        val newOnBackPressed: () -> Unit = { backHandler() }
        onBackPressed = newOnBackPressed
        composableLambdaSplitBlock.updateRememberedValue(onBackPressed)
    }

    BackHandler(false, onBackPressed as () -> Unit, composableLambdaSplitBlock, 0, 1)

    // Shared transitions are skipped in inspection mode
    composableLambdaSplitBlock.startReplaceableGroup(1979505932)
    val inspectionMode = composableLambdaSplitBlock.consume(LocalInspectionMode)
    val title = toolItem.title
    // LocalInspectionMode is true in previews, where no shared transition is set up, so the plain
    // Modifier is used.
    var contentModifier: Modifier = if (inspectionMode) {
        Modifier
    } else {
        with(animationScope) {
            Modifier.sharedBounds(
                rememberSharedContentState(
                    ToolItemCardTag(
                        title,
                        ContentRole.CONTAINER,
                        origin
                    ), composableLambdaSplitBlock, 0
                ), animatedContentScope
            )
        }
    }
    composableLambdaSplitBlock.endReplaceableGroup()
    // A second shared-bounds key with SelectionState.CATEGORY is chained onto the first, so the
    // container takes part under both keys.
    composableLambdaSplitBlock.startReplaceableGroup(1979505932)
    if (!composableLambdaSplitBlock.consume(LocalInspectionMode)) {
        contentModifier = with(animationScope) {
            contentModifier.sharedBounds(
                rememberSharedContentState(
                    ToolItemCardTag(
                        title,
                        ContentRole.CONTAINER,
                        SelectionState.CATEGORY
                    ), composableLambdaSplitBlock, 0
                ), animatedContentScope
            )
        }
    }
    composableLambdaSplitBlock.endReplaceableGroup()

// Call pager content
    Scaffold(
        contentModifier,
        composableLambda(
            composableLambdaSplitBlock,
            -1304408529,
            true,
            ContextPageCycler(titleVisible, pagerState, backHandler)
        ),
        null, null, null, 0, 0L, 0L, null,
        composableLambda(
            composableLambdaSplitBlock,
            1133705412,
            true,
            PagerContentLambda(
                pagerState,
                false, changedFlags, animationScope, toolItem, animatedContentScope, origin, pageIndex, content, backHandler, updateFlag2, coroutineScope, backAction)
        ),
        composableLambdaSplitBlock, 805306416, 508
    )
    // endRestartGroup returns null when nothing read here can invalidate the scope; otherwise the
    // scope is told how to rerun this call.
    val endRestartGroup = composableLambdaSplitBlock.endRestartGroup()
    if (endRestartGroup != null) {
        // The replay receives pageIndex after its default was applied, together with the original
        // three flag words.
        endRestartGroup.updateScope(
                PagerRecomposeLambda(animationScope,toolItem, animatedContentScope,origin,pagerState, Modifier, pageIndex,false,reverseLayout,titleVisible,onBack,backAction,content,updateFlag1,updateFlag2,updateFlag3)
        )
    }
}
