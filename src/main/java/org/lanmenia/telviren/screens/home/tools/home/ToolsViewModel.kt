package org.lanmenia.telviren.screens.home.tools.home

import androidx.lifecycle.viewModelScope
import app.util.BaseViewModel
import common.distinctValues
import common.launchInScope
import common.mapLatestOf
import app.datastore.DataStoreManagerImpl
import flows.mapDistinct
import app.share.stateInWhileSubscribed
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch
import analytics.AnalyticsLogger
import media.MediaPlayer
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import org.lanmenia.telviren.data.local.datamanager.AccessibilitySettings
import org.lanmenia.telviren.data.local.datamanager.AppSettings
import org.lanmenia.telviren.screens.home.tools.quaravia.common.ToolSharedOrigin
import org.lanmenia.telviren.screens.home.tools.cards.ToolItem
import org.lanmenia.telviren.screens.home.tools.search.SearchNavType
import app.quotes.QuotesRepository
import editor.toolbar.state.EditorHost
import sharedburn.CyvaToHost
import toolstate.ToolStateSource
import app.home.actions.HomeActions
import source.DataSource
import tools.repository.ToolsRepository

/**
 * Builds the tools home state from settings, tool and quote flows, and routes user actions to
 * navigation, bookmarks and analytics.
 */
class ToolsViewModel(
    private val player: MediaPlayer,
    private val settingsRepository: DataStoreManagerImpl,
    private val sharedQuotesRepository: HomeActions,
    private val sharedGratefulRepository: ToolStateSource,
    private val sharedZendaRixRepository: EditorHost,
    private val sharedCyvaToRepository: CyvaToHost,
    private val toolsRepository: ToolsRepository,
    private val log: AnalyticsLogger,
    quotesRepository: QuotesRepository
) : BaseViewModel<ToolsViewModel.ToolsEvent>(), NavigationHost {

    private val navEventSender = NavEventSender()

    val quotesState: StateFlow<Int>

    val uiState: ToolsUiState

    init {
        // Starts as false, so animations stay off until the accessibility settings emit.
        val areLottieAnimationsEnabled = mapLatestOf(
            { settings: AccessibilitySettings -> settings.lottieAnimations },
            settingsRepository.getAccessibilitySettings()
        ).stateInWhileSubscribed(viewModelScope, false)

        // Keeps the last known themes while the repository emits an empty list
        val favoriteTools = toolsRepository.getToolsFlow()
            .scan(emptyList<ToolsTheme>()) { previous, current -> current.ifEmpty { previous } }
            .map { themes -> themes.distinct() }
            .stateInWhileSubscribed(viewModelScope, emptyList())

        // Reads 0 until the repository emits a count.
        quotesState = quotesRepository.observeQuotesCount()
            .stateInWhileSubscribed(viewModelScope, 0)

        val hapticFeedbackEnabled = settingsRepository.getHapticFeedbackEnabled()
        val introductionDisplayed = mapDistinct(
            { settings: AppSettings -> settings.toolIntroductionDisplayed },
            settingsRepository.dataStore.getAppSettings()
        )
        // The intro counts as displayed when haptic feedback is off or it was already shown, so it
        // is offered only with haptics on and not yet seen. It starts as true so it stays hidden
        // until both settings emit.
        val toolGuideIntroDisplayed = combine(hapticFeedbackEnabled, introductionDisplayed) { enabled, displayed ->
            !enabled || displayed
        }.stateInWhileSubscribed(viewModelScope, true)

        val suggestionFlow = toolsRepository.getSuggestionsFlow()
            .stateInWhileSubscribed(viewModelScope, emptyList())

        // This stays null until haptic feedback is first seen enabled. False values are filtered
        // out, so turning haptics off later does not reset it to null.
        val mediaPlayer = mapLatestOf(
            { _: Boolean -> player },
            settingsRepository.getHapticFeedbackEnabled().distinctValues().filter { it }
        ).stateInWhileSubscribed(viewModelScope, null)

        uiState = ToolsUiState(
            events = events,
            theme = favoriteTools,
            areLottieAnimationsEnabled = areLottieAnimationsEnabled,
            totalQuotes = quotesState,
            mediaPlayer = mediaPlayer,
            toolSuggestions = suggestionFlow,
            toolGuideIntroDisplayed = toolGuideIntroDisplayed,
            onClickVideoIntroductionBtn = ::setToolIntroductionDisplayed,
            onClickCategoryTool = ::navToCategoryTheme,
            onClickSearchTool = ::navToSearchToolPage,
            onClickTool = ::navToSelectedTool,
            onToggleBookmark = ::toggleToolBookmark,
            onLogHeroSwipe = ::onLogHeroSwipe
        )

        // Runs once at construction for the lifetime of viewModelScope, loading quotes from the
        // server while quotesState tracks the count.
        quotesRepository.observeQuotes(DataSource.SERVER).launchInScope(viewModelScope)
    }

    override fun popBackStack(route: String?, clearBackStack: Boolean) {
        navEventSender.popBackStack(route, clearBackStack)
    }

    override val navigationEvents: StateFlow<NavigationEvent?>
        get() = navEventSender.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) {
        navEventSender.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, clearBackStack: Boolean) {
        navEventSender.navigateTo(route, clearBackStack)
    }

    /**
     * The write is launched in viewModelScope, so it is not tied to the composable that triggered
     * it.
     */
    private fun setToolIntroductionDisplayed(): Job = viewModelScope.launch {
        settingsRepository.setToolIntroductionDisplayed()
    }

    private fun navToSearchToolPage(type: SearchNavType) {
        navigateTo(type.route, false)
    }

    /**
     * Navigation from this screen always passes false, so the destination is pushed onto the
     * existing back stack.
     */
    private fun navToCategoryTheme(theme: ToolsTheme) {
        navigateTo(theme.route, false)
    }

    private fun navToSelectedTool(tool: ToolItem, origin: ToolSharedOrigin) {
        navigateTo(tool.route(origin), false)
    }

    private fun toggleToolBookmark(tool: ToolItem) {
        viewModelScope.launch { toolsRepository.toggleBookmark(tool) }
    }

    private fun onLogHeroSwipe(tool: ToolItem) {
        log.logHeroSwipe(tool)
    }

    sealed class ToolsEvent {
        data object ScrollToolBox : ToolsEvent()
        data object DisplayToolboxBubbleTip : ToolsEvent()
    }
}
