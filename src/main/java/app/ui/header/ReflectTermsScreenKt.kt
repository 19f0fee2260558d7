/*
 * Shows a two-page terms pager inside a card with rounded top corners, driven by the selection
 * count in SelectionState. The screen gets its view model through Hilt, passes its uiState to the
 * content, then wires up navigation and lifecycle events. In the content, a positive count moves
 * the pager to page 1, and each page's callbacks either move the pager or call into uiState.
 */
package app.ui.header

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import app.navigation.handleNavigation
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import app.util.events.LifecycleEffect
import org.lanmenia.telviren.screens.postcheckin.reflect.terms.ReflectTermsViewModel

@Composable
fun ReflectTermsContent(
    uiState: SelectionState,
) {
    // Collected as state, so a change in the count recomposes this content.
    val showPosts by uiState.selectedCount.collectAsState()
    val scope = rememberCoroutineScope()
    val pagerState = rememberPagerState(
        pageCount = PageCountProvider,
    )

    // Recomputed only when the count changes; for example, a count of 3 gives true and 0 gives
    // false.
    val wasAccepted = remember(showPosts) { showPosts > 0 }
    // Open on the second page when the count is already positive
    LaunchedEffect(wasAccepted) {
        if (wasAccepted) {
            pagerState.scrollToPage(1)
        }
    }

    Card(
        shape = RoundedCornerShape(
            topStart = AppDimensions.current.cardCornerRadius,
            topEnd = AppDimensions.current.cardCornerRadius,
        ),
        colors = CardDefaults.cardColors(
            containerColor = LocalAppColorPalette.current.background,
        )
    ) {
        // Each page builds a new TermsPagerContent on every recomposition and invokes it with the
        // PagerScope receiver; the count is passed as pageIndex.
        HorizontalPager(
            state = pagerState,
        ) { page ->
            TermsPagerContent(
                uiState = uiState,
                pageIndex = showPosts,
                scope = scope,
                pagerState = pagerState,
                wasAccepted = wasAccepted,
            )(this, page)
        }
    }
}

@Composable
fun ReflectTermsScreen(navController: NavController, model: ReflectTermsViewModel) {
    // Taken from the current ViewModelStoreOwner; composing with no owner throws
    // IllegalStateException.
    val viewModel: ReflectTermsViewModel = hiltViewModel(
        viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    )

    ReflectTermsContent(
        uiState = viewModel.uiState,
    )
        .also {
            // Runs after the content is emitted, in the same composition.
            handleNavigation(viewModel, navController)
        }
        .also { LifecycleEffect(viewModel::dispatchLifecycleEvent) }
}
