/*
 * Backs the breathe detail screen. It reads the origin screen, tracking section and URL-decoded
 * tool id from saved state, loads the tool once when built and logs TOOL_VIEWED. It then bundles
 * the tool, a bookmark flow, the breathe slice of app settings and the click callbacks into one
 * BreatheDetailUiState. Settings and speed changes go through helper coroutines that receive this
 * view model. The Begin action reads the current settings value and passes it in the practice
 * route.
 */
package org.lanmenia.telviren.screens.home.tools.breathe.detail

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.breathe.BreatheDetailUiState
import app.breathe.BreatheOriginScreen
import app.breathe.BreatheRequest
import app.breathe.mutateBreatheSettingsCoroutine
import app.breathe.setBreatheSpeedCoroutine
import app.breathe.toggleBookmarkCoroutine
import Nf.BreatheAboutRoute
import breathe.practice.ui.BreathePracticeDestination
import kotlinx.coroutines.launch
import app.datastore.DataStoreManagerImpl
import kotlinx.coroutines.flow.flatMapLatest
import java.net.URLDecoder
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import org.lanmenia.telviren.data.local.datamanager.AppSettings
import org.lanmenia.telviren.data.local.datamanager.BreatheSettings
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import tools.repository.ToolsRepository
import app.share.mapUntilChange
import app.share.stateInWhileSubscribed
import app.screens.toolbox.HomeTool
import app.toolitem.ContentTrackingSection
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import app.util.BaseViewModel

class BreatheDetailViewModel(
    internal val appContainer: DataStoreManagerImpl,
    internal val toolsRepository: ToolsRepository,
    savedStateHandle: SavedStateHandle,
    log: AnalyticsLogger
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

    val originScreen: BreatheOriginScreen = savedStateHandle["originScreen"] ?: BreatheOriginScreen.BREATH_DETAIL
    private val origin: ContentTrackingSection = savedStateHandle["origin"] ?: ContentTrackingSection.TOOLBOX
    private val toolId = savedStateHandle.get<Any>("toolId")?.let { URLDecoder.decode(it.toString(), "utf-8") } ?: ""
    /**
     * The lookup and the analytics log each run exactly once, at construction. When no tool is
     * found, the event is still logged, with null params. The result must be a BreatheTool or
     * null, since a tool of another type fails this cast with a ClassCastException.
     */
    internal val tool = toolsRepository.getDefaultTool(toolId, ToolTheme.BREATHE)
        .also { log.log(
            AnalyticsEvent.TOOL_VIEWED,
            it?.analyticsParams())
        } as HomeTool.BreatheTool?

    private val toolFlow = flowOf(tool).filterNotNull()
    // bookmark state of the shown tool
    private val isFavorite = toolFlow.flatMapLatest { breatheTool -> toolsRepository.isBookmarked(breatheTool) }
        .stateInWhileSubscribed(viewModelScope, false)

    private val settingsState = appContainer.getSettingsFlow()
    /**
     * Only the breatheSettings part of AppSettings is kept. Until the settings flow delivers a
     * value, this state holds a default BreatheSettings().
     */
    internal val settings = settingsState
        .mapUntilChange { appSettings: AppSettings -> appSettings.breatheSettings }
        .stateInWhileSubscribed(viewModelScope, BreatheSettings())

    /**
     * isFavorite starts at false and stays false when the tool is null, because the filtered tool
     * flow then never emits.
     */
    val uiState = BreatheDetailUiState(
        origin = origin,
        toolItem = tool,
        isMarkedAsFavorite = isFavorite,
        settings = settings,
        onAboutButtonClick = ::navToAboutScreen,
        onSaveBreatheSettings = ::mutateBreatheSettings,
        onSetSpeed = ::onSetSpeed,
        onBeginClick = ::navToPracticeScreen,
        onToggleBookmark = ::onToggleBookmark,
        onNavBack = { popBackStack() }
    )

    private fun navToAboutScreen() {
        navigateTo(BreatheAboutRoute.createRoute(toolId), false)
    }

    private fun mutateBreatheSettings(durationSeconds: Long, enabled: Boolean) {
        // Launched in viewModelScope, so the write is cancelled if the view model is cleared
        // before it finishes.
        viewModelScope.launch { mutateBreatheSettingsCoroutine(this@BreatheDetailViewModel, durationSeconds, enabled) }
    }

    private fun onSetSpeed(speed: BreatheRequest) {
        viewModelScope.launch { setBreatheSpeedCoroutine(this@BreatheDetailViewModel, speed) }
    }

    /** Starts the practice with the saved duration, speed and haptics. */
    private fun navToPracticeScreen() {
        // The values are a snapshot of whatever the settings state holds at click time. Later
        // changes do not reach an already built route.
        val breathe = settings.value
        navigateTo(
            BreathePracticeDestination.createRoute(
                toolId = toolId,
                breathSeconds = breathe.breathSeconds,
                breathSpeed = breathe.breathSpeed,
                hapticFeedbackEnabled = breathe.hapticFeedbackEnabled,
                originScreen = originScreen,
            ),
            false,
        )
    }

    /**
     * The helper is called directly with this view model, not wrapped in viewModelScope.launch
     * like the settings and speed callbacks.
     */
    private fun onToggleBookmark() = toggleBookmarkCoroutine(this)
}
