package org.lanmenia.telviren.screens.home.tools.search

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import quaravia.QuaraViaRoute
import app.ui.graphics.ZendaRixRoute
import app.breathe.BreathingDetailRoute
import app.share.stateInWhileSubscribed
import kindness.KindnessStartRoute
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
import org.lanmenia.telviren.screens.home.tools.cards.ToolItem
import org.lanmenia.telviren.screens.home.tools.cards.toolOriginLabel
import org.lanmenia.telviren.screens.home.tools.home.ToolsTheme
import app.quotes.nav.QuotesRoute
import tools.repository.ToolsRepository
import app.rethink.detail.RethinkDetailRoute
import searchtool.SearchNavType
import searchtool.SearchToolUiState
import selection.SelectionState
import app.strategy.StrategyLandingRoute
import app.util.BaseViewModel

class SearchToolViewModel(
    log: AnalyticsLogger,
    savedStateHandle: SavedStateHandle,
    val toolsRepository: ToolsRepository
) : BaseViewModel<Unit>(), NavigationHost {

    val navigator = NavEventSender()

    val searchQuery = MutableStateFlow("")
    val selectedTheme = MutableStateFlow<ToolsTheme?>(null)

    // Tools of the selected theme, or all tools when no theme is selected
    val searchResults: Flow<List<ToolItem>> =
        combine(toolsRepository.toolsFlow, selectedTheme) { tools, theme ->
            if (theme == null) tools else tools.filter { theme in it.themes }
        }.flowOn(Dispatchers.Default)

    val uiState: SearchToolUiState = SearchToolUiState(
        navType = savedStateHandle.get<SearchNavType>("nav_type") ?: SearchNavType.SEARCH,
        filteredSearchResults = combine(searchQuery.debounce(200L), searchResults) { query, tools ->
            if (query.isBlank()) tools else tools.filter { it.title.contains(query, ignoreCase = true) }
        }.stateInWhileSubscribed(viewModelScope, emptyList()),
        searchQuery = searchQuery,
        selectedTheme = selectedTheme,
        toolsMap = toolsRepository.observeTools()
            .map { tools -> tools.associateBy { it.id } }
            .stateInWhileSubscribed(viewModelScope, emptyMap()),
        onThemeSelectionToggle = ::mutateSelectedTheme,
        onSearchQueryUpdate = ::onSearchTool,
        onNavToTool = ::navToSelectedTool,
        onToggleBookmark = ::onToggleBookmark,
        onBookmarkTool = ::onBookmarkTool,
        popBackStack = ::popBackStack
    )

    init {
        // The event is sent with no properties.
        log.track(AnalyticsEvent.TOOL_SEARCH_VIEWED, buildMap { })
    }

    private fun onSearchTool(query: String) {
        searchQuery.update { query }
    }

    // Selecting the already selected theme clears the selection
    private fun mutateSelectedTheme(theme: ToolsTheme?) {
        // Passing null always clears the selection.
        val newTheme = if (theme == selectedTheme.value) null else theme
        selectedTheme.update { newTheme }
    }

    private fun onToggleBookmark(tool: ToolItem) {
        viewModelScope.launch {
            toolsRepository.toggleBookmark(tool)
        }
    }

    private fun navToSelectedTool(tool: ToolItem) {
        // Tool types are matched by their position in the type enum
        val route: String? = when (tool.type.ordinal) {
            // A type-0 item that is not a QuaraViaTool gives a null route, so tapping it does
            // nothing.
            0 -> (tool as? ToolItem.QuaraViaTool)?.toolOriginLabel(SelectionState.TOOLBOX)
            1 -> ZendaRixRoute.BEST_SELFIE.route
            2 -> KindnessStartRoute.route
            3 -> QuaraViaRoute.route
            4 -> BreathingDetailRoute.createRoute(tool.id)
            5 -> {
                // The category is null for any item that is not a QuoteTool.
                val categoryId = (tool as? ToolItem.QuoteTool)?.category?.categoryId
                QuotesRoute.buildRoute(tool.id, 0, categoryId)
            }
            9 -> RethinkDetailRoute.createRoute(tool.id, SelectionState.TOOLBOX)
            else -> StrategyLandingRoute.buildRoute(tool.id)
        }
        // A null route leaves the screen where it is.
        if (route != null) navigator.navigateTo(route, false)
    }

    private fun onBookmarkTool(tool: ToolItem) {
        viewModelScope.launch {
            toolsRepository.bookmark(tool)
        }
        // Back navigation does not wait for the bookmark write to finish.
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
