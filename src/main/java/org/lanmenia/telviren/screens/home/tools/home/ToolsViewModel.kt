/*
 * Builds the tools home screen's state as a set of flows from the settings, tools and quotes
 * repositories, and turns the screen's clicks into navigation, bookmark toggles and analytics
 * events. The init block wires each flow in order and assembles them into uiState last, together
 * with method references as callbacks. Navigation requests go through one NavEventSender that the
 * screen reads back through navigationEvents. Opening some tools first clears the shared draft
 * holders, so a tool starts without an earlier draft.
 */
package org.lanmenia.telviren.screens.home.tools.home

import androidx.lifecycle.viewModelScope
import app.util.BaseViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import app.datastore.DataStoreManagerImpl
import app.share.mapUntilChange
import app.share.stateInWhileSubscribed
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch
import analytics.AnalyticsLogger
import androidx.media3.common.Player as MediaPlayer
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import org.lanmenia.telviren.data.local.datamanager.AccessibilitySettings
import org.lanmenia.telviren.data.local.datamanager.AppSettings
import app.toolitem.ContentTrackingSection as ToolSharedOrigin
import app.screens.toolbox.HomeTool as ToolItem
import app.screens.toolbox.route
import app.sharedstate.SharedCyvaToRepository as CyvaToHost
import analytics.AnalyticsEvent
import org.lanmenia.telviren.screens.home.tools.search.SearchNavType
import app.quotes.QuotesRepository
import app.mood.ui2.MediaPlayerSetup
import editor.toolbar.state.EditorHost
import toolstate.ToolStateSource
import app.home.actions.HomeActions
import com.google.firebase.firestore.Source as DataSource
import tools.repository.ToolsRepository
import app.quaravia.QuaraViaRoutes

class ToolsViewModel(
    internal val player: MediaPlayer,
    internal val settingsRepository: DataStoreManagerImpl,
    private val sharedQuotesRepository: HomeActions,
    internal val sharedGratefulRepository: ToolStateSource,
    internal val sharedZendaRixRepository: EditorHost,
    internal val sharedCyvaToRepository: CyvaToHost,
    private val toolsRepository: ToolsRepository,
    private val log: AnalyticsLogger,
    quotesRepository: QuotesRepository
) : BaseViewModel<ToolsViewModel.ToolsEvent>(), NavigationHost {

    /**
     * Holds the pending navigation event; every NavigationHost override below forwards to it, so
     * all navigation from this view model is queued in one place.
     */
    private val navEventSender = NavEventSender()

    val quotesState: StateFlow<Int>

    /**
     * Assigned once, at the end of init, because it refers to every flow built before it.
     */
    val uiState: ToolsUiState

    init {
        // Reduces the accessibility settings to the toolbox animation flag, with false as the
        // starting value.
        val areLottieAnimationsEnabled = settingsRepository.getAccessibilitySettings().mapLatest(
            { settings: AccessibilitySettings -> settings.isToolsTabAnimationEnabled }
        ).stateInWhileSubscribed(viewModelScope, false)

        // Keeps the last known themes while the repository emits an empty list
        // The saved tools come with the ones the user made (best selfies, grateful moments, burns: getToolDao); a saved
        // collection tool, in both, is kept once.
        val favoriteTools = combine(toolsRepository.getPreferences(), toolsRepository.getToolDao()) { saved, made -> saved + made }
            .scan(emptyList<ToolItem>()) { previous, current -> current.ifEmpty { previous } }
            .map { themes -> themes.distinct() }
            // A tool added to the saved ones (some were saved before) scrolls the toolbox row back to its start.
            .scan(emptyList<ToolItem>(), FavoriteToolsCombiner(this, null) as suspend (List<ToolItem>, List<ToolItem>) -> List<ToolItem>)
            .stateInWhileSubscribed(viewModelScope, emptyList())

        // Exposed on its own and also passed into uiState as totalQuotes, starting from 0.
        quotesState = quotesRepository.observeQuotesCount()
            .stateInWhileSubscribed(viewModelScope, 0)

        val hapticFeedbackEnabled = settingsRepository.getHapticFeedbackEnabled()
        val introductionDisplayed = settingsRepository.getSettingsFlow().mapUntilChange(
            { settings: AppSettings -> settings.toolGuideIntroDisplayed }
        )
        // The intro counts as done when haptic feedback is off or the intro was already shown. For
        // example, enabled=true with displayed=false gives false, while enabled=false gives true
        // whatever displayed is.
        val introDisplayed = combine(hapticFeedbackEnabled, introductionDisplayed) { enabled, displayed ->
            !enabled || displayed
        }
        // Starts as true, so the intro stays hidden until the settings have emitted.
        val toolGuideIntroDisplayed = introDisplayed.stateInWhileSubscribed(viewModelScope, true)

        // Once the intro is out of the way (the settings' own values, not the state's starting true),
        // the toolbox bubble tip is shown the first time only.
        combine(introDisplayed, settingsRepository.getToolboxBubbleTip(), toolGuideIntroCollector(this))
            .launchIn(viewModelScope)

        // Tool suggestions straight from the repository, starting as an empty list.
        val suggestionFlow = toolsRepository.getResources()
            .stateInWhileSubscribed(viewModelScope, emptyList())

        // distinctUntilChanged runs before filter, so a repeated true is dropped, but turning the
        // setting off and on again passes a new true through to MediaPlayerSetup. For example,
        // false, true, true, false, true becomes false, true, false, true and then true, true. A
        // later false emits nothing, so the last value is kept; the value is null until the first
        // true.
        val mediaPlayer = settingsRepository.getHapticFeedbackEnabled().distinctUntilChanged().filter { it }.mapLatest(
            MediaPlayerSetup(this)
        ).stateInWhileSubscribed(viewModelScope, null)

        uiState = ToolsUiState(
            eventsFlow = eventFlow,
            favoriteTools = favoriteTools,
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

        // Launched in viewModelScope so that it runs for as long as the view model lives; its
        // values are not collected here.
        quotesRepository.observeQuotes(DataSource.SERVER).launchIn(viewModelScope)
    }

    /**
     * The four overrides from here on add no logic of their own and only pass their arguments on.
     */
    override fun popBackStack(route: String?, inclusive: Boolean) {
        navEventSender.popBackStack(route, inclusive)
    }

    override val navigationEvents: StateFlow<NavigationEvent?>
        get() = navEventSender.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) {
        navEventSender.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) {
        navEventSender.navigateTo(route, popUpToStart)
    }

    /**
     * Writes the setting in a coroutine; the caller gets the Job but the screen callback does not
     * wait for it.
     */
    private fun setToolIntroductionDisplayed(): Job = viewModelScope.launch {
        settingsRepository.setToolIntroductionDisplayed()
    }

    /**
     * Never pops the back stack, so going back returns to the tools screen.
     */
    private fun navToSearchToolPage(type: SearchNavType) {
        navigateTo(type.route, false)
    }

    /**
     * Only the QuaraViaRoutes theme clears the drafts; every other theme navigates straight away.
     */
    private fun navToCategoryTheme(theme: ToolTheme) {
        // The Best Self collection opens with the three shared drafts cleared (the first commit's
        // NavigateRouteAdapter: every theme without a screen of its own), so a new tool starts empty.
        if (theme.route == QuaraViaRoutes.route) {
            sharedGratefulRepository.clear()
            sharedCyvaToRepository.clear()
            sharedZendaRixRepository.clear()
        }
        navigateTo(theme.route, false)
    }

    /**
     * Each draft holder is cleared only for the tool that uses it, while QuaraViaTool clears all
     * three, just as its category theme does.
     */
    private fun navToSelectedTool(tool: ToolItem, origin: ToolSharedOrigin) {
        // Only hero taps are logged here; every origin navigates.
        if (origin == ToolSharedOrigin.HERO) log.track(AnalyticsEvent.TOOLS_HERO_TAPPED, tool.analyticsParams)
        // The shared drafts are cleared before navigating, so a tool opens without a stale draft.
        when (tool) {
            is ToolItem.QuaraViaTool -> {
                sharedGratefulRepository.clear()
                sharedCyvaToRepository.clear()
                sharedZendaRixRepository.clear()
            }
            is ToolItem.GratefulMomentTool -> sharedGratefulRepository.clear()
            is ToolItem.CyvaToTool -> sharedCyvaToRepository.clear()
            is ToolItem.BreatheTool -> sharedZendaRixRepository.clear()
            else -> {}
        }
        // The route depends on origin as well as on the tool, so the same tool can open
        // differently from each section.
        navigateTo(tool.route(origin), false)
    }

    private fun toggleToolBookmark(tool: ToolItem) {
        // Fire-and-forget: failures inside toggleBookmark are not handled here, and favoriteTools
        // shows the change once the repository emits it.
        viewModelScope.launch { toolsRepository.toggleBookmark(tool) }
    }

    private fun onLogHeroSwipe(tool: ToolItem) {
        // Logged on each swipe the screen reports, with the same tool parameters as a hero tap.
        log.track(AnalyticsEvent.TOOLS_HERE_SWIPE, tool.analyticsParams)
    }

    /**
     * The one-off events this view model's BaseViewModel carries; they reach the screen through
     * uiState's eventsFlow.
     */
    sealed class ToolsEvent {
        data object ScrollToolBox : ToolsEvent()
        data object DisplayToolboxBubbleTip : ToolsEvent()
    }
}
