package state

import app.screens.toolbox.HomeTool
import kotlinx.coroutines.flow.StateFlow

/**
 * The Best Self collection: its tools (gratitude moments, burn negative thoughts, best selfie),
 * the user's saved ones by id, and the actions on them.
 */
class BestSelfUiState(
    val tools: StateFlow<List<HomeTool.QuaraViaTool>>,
    val savedTools: StateFlow<Map<String, HomeTool>>,
    val onToggleBookmark: (HomeTool) -> Unit,
    val onNavigateToDetails: (HomeTool.QuaraViaTool) -> Unit,
    val popBackStack: () -> Unit,
)
