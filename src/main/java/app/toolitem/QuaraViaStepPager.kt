package app.toolitem

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.screens.toolbox.HomeTool
import app.theme.AppTheme
import app.ui.buttons.Button
import kotlinx.coroutines.launch
import org.lanmenia.telviren.R

/**
 * The step pager as the burn tool calls it: the intro page, then the caller's pages after its intro, each step
 * moving one page on; while showNextButton holds, a content page shows a Next button at its foot. Back from
 * the intro (or onFinishedClicked) leaves the tool.
 */
@Composable
fun QuaraViaPager(
    toolItem: HomeTool.QuaraViaTool,
    animatedContentScope: AnimatedContentScope,
    navOrigin: ContentTrackingSection,
    pagerState: PagerState,
    showNextButton: Boolean,
    onFinishedClicked: () -> Unit,
    content: @Composable PagerScope.(Int, Modifier, () -> Unit) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // The tool pager's intro (its page 0) shows the tool's card and its intro text: the caller's first two pages (the
    // card, the intro). So it has one page fewer, its page n > 0 being the caller's n + 1, kept in the caller's state
    // (which no pager shows: a request sets its page, where a scroll would wait for a layout that never comes).
    val pages = rememberPagerState { pagerState.pageCount - 1 }
    LaunchedEffect(pages.currentPage) { pagerState.requestScrollToPage(if (pages.currentPage == 0) 0 else pages.currentPage + 1) }
    val next: () -> Unit = { scope.launch { pages.animateScrollToPage(pages.currentPage + 1) } }
    QuaraViaPager(
        toolItem = toolItem,
        navBack = onFinishedClicked,
        isEdit = false,
        animatedVisibilityScope = animatedContentScope,
        origin = navOrigin,
        pager = pages,
        buttonOne = next,
    ) { page, modifier, callback ->
        val pagerScope = this
        // The caller's pages take no modifier: the page keeps clear of the top bar here.
        Box(modifier.fillMaxSize()) {
            content(pagerScope, page + 1, modifier, callback)
            if (showNextButton) {
                Button(
                    text = stringResource(R.string.next),
                    onClick = callback,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(AppTheme.dimens.screenHorizontalPadding),
                )
            }
        }
    }
}
