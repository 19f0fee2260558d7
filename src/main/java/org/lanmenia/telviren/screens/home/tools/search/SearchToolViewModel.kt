/*
 * Drives a tool search screen by holding the query and selected theme as mutable flows. The
 * repository's analytics tool stream is filtered by theme, then combined with the debounced query
 * through SearchToolFilteredTools to produce the displayed list. The UI state bundles these flows
 * with callbacks that update state, toggle or add bookmarks through the repository, and send
 * navigation events. The NavigationHost members all forward to one NavEventSender.
 */
package org.lanmenia.telviren.screens.home.tools.search

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.share.stateInWhileSubscribed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.screens.toolbox.HomeTool as ToolItem
import app.screens.toolbox.route
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme as ToolsTheme
import tools.repository.ToolsRepository
import org.lanmenia.telviren.screens.home.tools.search.SearchNavType
import app.search.bookmark.SearchToolUiState
import app.toolitem.SelectionState
import app.util.BaseViewModel

class SearchToolViewModel(
    log: AnalyticsLogger,
    savedStateHandle: SavedStateHandle,
    val toolsRepository: ToolsRepository
) : BaseViewModel<Unit>(), NavigationHost {

    /**
     * Holds pending navigation events; the screen reads navigationEvents and reports back through
     * onNavigationHandled.
     */
    val navigator = NavEventSender()

    val searchQuery = MutableStateFlow("")
    val selectedTheme = MutableStateFlow<ToolsTheme?>(null)

    // Tools of the selected theme, or all tools when no theme is selected
    val searchResults: Flow<List<ToolItem>> =
        combine(toolsRepository.analytics, selectedTheme) { tools, theme ->
            if (theme == null) tools else tools.filter { it.theme == theme }
        }.flowOn(Dispatchers.Default)

    /**
     * The mode comes from the saved "nav_type" entry and falls back to SEARCH when it is absent.
     */
    val uiState: SearchToolUiState = SearchToolUiState(
        mode = savedStateHandle.get<SearchNavType>("nav_type") ?: SearchNavType.SEARCH,
        // The query, trimmed, is matched against each tool's title and description, ignoring case.
        toolsState = combine(searchQuery.debounce(200L), searchResults, SearchToolFilteredTools(3, null) as suspend (String, List<ToolItem>) -> List<ToolItem>)
            .stateInWhileSubscribed(viewModelScope, emptyList()),
        searchQuery = searchQuery,
        selectedTheme = selectedTheme,
        bookmarks = toolsRepository.getPreferences()
            .map { tools -> tools.associateBy { it.id } }
            .stateInWhileSubscribed(viewModelScope, emptyMap()),
        onThemeSelected = ::mutateSelectedTheme,
        onQueryChange = ::onSearchTool,
        onSearchTool = ::navToSelectedTool,
        bookmarkAction = ::onToggleBookmark,
        onTool = ::onBookmarkTool,
        onBack = { popBackStack() }
    )

    init {
        // Logged once per view model instance, with no parameters.
        log.track(AnalyticsEvent.TOOL_SEARCH_VIEWED, buildMap { })
    }

    private fun onSearchTool(query: String) {
        searchQuery.update { query }
    }

    // Selecting the already selected theme clears the selection
    private fun mutateSelectedTheme(theme: ToolsTheme?) {
        // With theme A selected, passing A gives null and passing B gives B.
        val newTheme = if (theme == selectedTheme.value) null else theme
        selectedTheme.update { newTheme }
    }

    private fun onToggleBookmark(tool: ToolItem) {
        // The launched toggle is cancelled if the view model is cleared first.
        viewModelScope.launch {
            toolsRepository.toggleBookmark(tool)
        }
    }

    private fun navToSelectedTool(tool: ToolItem) {
        // Tool types are matched by their position in the type enum
        val route: String? = tool.route(SelectionState.TOOLBOX)
        // A null route leaves navigation unchanged; false keeps the back stack as it is.
        if (route != null) navigator.navigateTo(route, false)
    }

    private fun onBookmarkTool(tool: ToolItem) {
        viewModelScope.launch {
            toolsRepository.bookmarkTool(tool)
        }
        // The pop happens right away, without waiting for the launched bookmarkTool call to
        // finish.
        popBackStack()
    }

    override val navigationEvents: StateFlow<NavigationEvent?> get() = navigator.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) = with(navigator) {
        onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)

    override fun popBackStack(route: String?, inclusive: Boolean) {
        navigator.popBackStack(route, inclusive)
    }

}
