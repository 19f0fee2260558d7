package app.regulate

import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.screens.postcheckin.regulate.RegulateViewModel

/**
 * moods and suggestions are StateFlow<*>, so collectors must cast values; showAllItems defaults to
 * false.
 */
data class RegulateUiState(
    val moods: StateFlow<*>,
    val suggestions: StateFlow<*>,
    val showAllItems: Boolean = false,
    val onNavToolsTab: RegulateViewModel.NavigateToolsTabFunction,
    val onNavToolItem: RegulateViewModel.NavigateToolItemFunction,
    val onBack: RegulateViewModel.PopBackStackFunction
)
