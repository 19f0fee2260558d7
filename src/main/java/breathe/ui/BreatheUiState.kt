package breathe.ui

import app.screens.toolbox.HomeTool
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.screens.home.tools.breathe.BreatheViewModel

/**
 * The breathing exercises, the saved ones by id, and what the cards and the back button do: open an
 * exercise by its id, save or unsave one, leave.
 */
data class BreatheUiState(
    val tools: StateFlow<List<HomeTool.BreatheTool>>,
    val bookmarks: StateFlow<Map<String, HomeTool>>,
    val onSelect: (String) -> Unit,
    val onToggleBookmark: BreatheViewModel.ToggleBookmarkHandler,
    val onBack: () -> Unit,
)
