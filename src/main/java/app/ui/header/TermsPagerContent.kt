/*
 * Maps a pager page index to its composable: page 0 shows PromoContent and page 1 shows AppBar.
 * Each is wired to pager scrolls or to SelectionState callbacks, using the scope and pager state
 * passed in.
 */
package app.ui.header

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

class TermsPagerContent(
    private val uiState: SelectionState,
    private val pageIndex: Int,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val wasAccepted: Boolean,
) {
    @Composable
    operator fun invoke(pager: PagerScope, page: Int) {
        // Any index other than 0 or 1 renders nothing; PageCountProvider limits the pager to these
        // two.
        when (page) {
            0 -> PromoContent(
                modifier = Modifier,
                variant = pageIndex,
                onClickContinue = LaunchScrollToPageEffect(scope, pagerState),
                onClickBack = uiState.onBack,
                onClickHotlines = uiState.onOpenHelp,
            )

            1 -> AppBar(
                modifier = Modifier,
                onBack = PageAdvanceAction(false, uiState, scope, pagerState),
                onNotNow = uiState.onBack,
                onEnable = uiState.onContinue,
            )
        }
    }
}
