/*
 * Builds a composable lambda that, when showPlaceholder is true, draws a top app bar with the
 * pager title and a navigation icon made from pagerState and onDismiss; when false it emits
 * nothing.
 */
package app.toolitem

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import app.theme.AppTheme

// Top bar of the pager, shown only when requested
@OptIn(ExperimentalMaterial3Api::class)
fun ConditionalPagerContent(
    showPlaceholder: Boolean,
    pagerState: PagerState,
    onDismiss: CheckInAction,
): @Composable () -> Unit = {
    if (showPlaceholder) {
        // The icon reads pagerState.canScrollBackward, so it changes as the pager moves.
        TopAppBar(
            title = QuaraViaPagerTitle,
            navigationIcon = SwitchComposeLambda(pagerState, onDismiss),
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = AppTheme.colors.accentStart,
            ),
        )
    }
}
