package app.search.bookmark

import app.screens.toolbox.HomeTool
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import org.lanmenia.telviren.screens.home.tools.search.SearchNavType

/**
 * The tool search: what it is opened for, the tools that match the query and theme, the saved
 * tools, and what typing, picking a theme, tapping a tool and its bookmark do.
 */
data class SearchToolUiState(
    val mode: SearchNavType,
    val toolsState: StateFlow<List<HomeTool>>,
    val searchQuery: StateFlow<String>,
    val selectedTheme: StateFlow<ToolTheme?>,
    val bookmarks: StateFlow<Map<String, HomeTool>>,
    val onThemeSelected: (ToolTheme?) -> Unit,
    val onQueryChange: (String) -> Unit,
    val onSearchTool: (HomeTool) -> Unit,
    val bookmarkAction: (HomeTool) -> Unit,
    val onTool: (HomeTool) -> Unit,
    val onBack: () -> Unit,
) {
    /** Empties the query. */
    val onClear: () -> Unit get() = { onQueryChange("") }
}

/** The search's purposes under the name the result list gives them. */
typealias SearchToolMode = SearchNavType
