/*
 * Bundles the mood and suggestion flows with the navigation callbacks that the regulate screen's
 * composables and click handlers read.
 */
package app.regulate

import kotlinx.coroutines.flow.StateFlow
import app.screens.toolbox.HomeTool
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.screens.postcheckin.regulate.RegulateViewModel

/**
 * Callers that omit showAllItems get false.
 */
data class RegulateUiState(
    val moods: StateFlow<List<Mood>>,
    val suggestions: StateFlow<List<HomeTool>>,
    val onNavToolsTab: RegulateViewModel.NavigateToolsTabFunction,
    val onNavToolItem: RegulateViewModel.NavigateToolItemFunction,
    val onBack: RegulateViewModel.PopBackStackFunction,
    val showAllItems: Boolean = false
)
