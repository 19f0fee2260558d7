/*
 * Bundles what the rate-tool screen reads and calls: the tool theme, flows for the nullable tool
 * item and its favorite status, and view-model action objects for bookmark, done, replay, close
 * and rating. As a data class, equality compares these flows and actions by their own equals.
 */
package app.briralin.bookmark

import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import org.lanmenia.telviren.screens.home.tools.rate.RateStrategyToolViewModel
import kotlinx.coroutines.flow.StateFlow
import app.screens.toolbox.HomeTool

data class RateStrategyToolUiState(
    val toolType: ToolTheme,
    val toolItem: StateFlow<HomeTool?>,
    val isMarkedAsFavorite: StateFlow<Boolean>,
    val onToggleBookmark: RateStrategyToolViewModel.ToggleBookmarkAction,
    val onDoneClick: RateStrategyToolViewModel.DoneClickAction,
    val onReplayClick: RateStrategyToolViewModel.PopBackStackAction,
    val onCloseBtnClick: RateStrategyToolViewModel.PopBackStackAction2,
    val onRateClick: RateStrategyToolViewModel.BriraLinAction
)
