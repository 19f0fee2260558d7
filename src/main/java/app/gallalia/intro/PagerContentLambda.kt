/*
 * Decides what each pager page shows and connects the IntroUiState callbacks to it. Page 0's skip
 * action runs onSkipClick and then scrolls to page 1. Page 1's back action scrolls to page 0. Both
 * pages pass on doNotEnableFeature unchanged.
 */
package app.gallalia.intro

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import app.ui.header.AppBar
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PagerContentLambda(
    private val viewState: IntroUiState,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) {
    @Composable
    operator fun invoke(page: Int) {
        when (page) {
            0 -> IntroScaffold(
                viewState.popBackStack,
                {
                    viewState.onSkipClick()
                    // The scroll is launched after onSkipClick has returned, because it runs in
                    // the scope passed in from the screen.
                    scope.launch { pagerState.animateScrollToPage(1) }
                },
                viewState.doNotEnableFeature,
            )

            // The arguments are passed by position: a plain Modifier, a lambda that goes back to
            // page 0, then enableFeature and doNotEnableFeature.
            1 -> AppBar(
                Modifier,
                {
                    scope.launch { pagerState.animateScrollToPage(0) }
                },
                viewState.enableFeature,
                viewState.doNotEnableFeature,
            )

            else -> Unit
        }
    }
}
