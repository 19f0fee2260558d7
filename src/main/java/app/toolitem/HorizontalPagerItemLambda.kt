/*
 * Builds the page lambda for a pager whose first two pages are fixed screens and whose later pages
 * come from pageContent. Page 0 moves the pager to page 1, and page 1 moves it to page 2 unless
 * onNext is given. Both moves use the same scrollContainerState scope and scrollState pager.
 */
package app.toolitem

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.screens.toolbox.QuaraViaTool
import kotlinx.coroutines.CoroutineScope

// Content of each page of the best-self pager
@OptIn(ExperimentalSharedTransitionApi::class)
fun HorizontalPagerItem(
    animationScope: SharedTransitionScope,
    item: QuaraViaTool.Item,
    contentScope: AnimatedContentScope,
    origin: SelectionState,
    contentPadding: PaddingValues,
    textFieldType: Int,
    pageContent: @Composable PagerScope.(Int, Modifier, () -> Unit) -> Unit,
    onAction: CheckInAction,
    scrollContainerState: CoroutineScope,
    scrollState: PagerState,
    onNext: (() -> Unit)?,
): @Composable PagerScope.(Int) -> Unit = { page ->
    when (page) {
        0 -> {
            // The tap action launches a jump to page 1, and this page gets no top content padding.
            animationScope.QuaraViaPagerItems(
                item,
                contentScope,
                origin,
                null,
                LaunchPagerScrollAction(scrollContainerState, scrollState),
            )
        }
        1 -> {
            val modify = Modifier.padding(top = contentPadding.calculateTopPadding())
            // Kind 0 makes the action call onNext when it is non-null, otherwise it scrolls to
            // page 2.
            AnimatedItemRow(item, modify, textFieldType, FlowActionLambda(onNext, scrollContainerState, scrollState, 0))
        }
        else -> {
            val modifier = Modifier.padding(top = contentPadding.calculateTopPadding())
            // Keyed on onAction, so the same wrapper is kept across recompositions and rebuilt
            // only when onAction changes; passing invoke as () -> Unit drops its Any result.
            val onClick = remember(onAction) { MixedActionLambda(onAction, 0) }
            this.pageContent(page, modifier, onClick::invoke)
        }
    }
}
