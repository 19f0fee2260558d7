package app.briralin.bookmark

import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import org.lanmenia.telviren.screens.home.tools.rate.RateStrategyToolViewModel

/** Builds the rating screen's state under the names the view model gives its parts. */
fun RateStrategyToolUiState(
    toolTheme: ToolTheme,
    toolState: StateFlow<app.screens.toolbox.HomeTool?>,
    isBookmarked: StateFlow<Boolean>,
    onToggleBookmark: () -> Unit,
    onNavigateBackToOverviewScreen: () -> Unit,
    onNavigateToNextScreen: () -> Unit,
    onNavigateToPreviousScreen: () -> Unit,
    onBriraLin: (ToolRate) -> Unit,
) = RateStrategyToolUiState(
    toolTheme, toolState, isBookmarked,
    RateStrategyToolViewModel.ToggleBookmarkAction(onToggleBookmark),
    RateStrategyToolViewModel.DoneClickAction(onNavigateBackToOverviewScreen),
    RateStrategyToolViewModel.PopBackStackAction(onNavigateToNextScreen),
    RateStrategyToolViewModel.PopBackStackAction2(onNavigateToPreviousScreen),
    RateStrategyToolViewModel.BriraLinAction(onBriraLin),
)
