package org.lanmenia.telviren.screens.home.tools.breathe.detail

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.breathe.BreatheDetailUiState
import app.breathe.BreatheOriginScreen
import app.datastore.DataStoreManagerImpl
import app.mood2.FlowUtils
import java.net.URLDecoder
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import org.lanmenia.telviren.data.local.datamanager.AppSettings
import org.lanmenia.telviren.data.local.datamanager.BreatheSettings
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import tools.repository.ToolsRepository
import share.mapUntilChange
import app.share.stateInWhileSubscribed
import app.screens.toolbox.HomeTool
import app.toolitem.ContentTrackingSection
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import app.util.BaseViewModel

class BreatheDetailViewModel(
    private val appContainer: DataStoreManagerImpl,
    private val toolsRepository: ToolsRepository,
    savedStateHandle: SavedStateHandle,
    log: AnalyticsLogger
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

    /**
     * Absent arguments fall back to BREATH_DETAIL for originScreen and TOOLBOX for origin.
     */
    val originScreen: BreatheOriginScreen = savedStateHandle["originScreen"] ?: BreatheOriginScreen.BREATH_DETAIL
    private val origin: ContentTrackingSection = savedStateHandle["origin"] ?: ContentTrackingSection.TOOLBOX
    /**
     * Decoded the same way as on the about screen before the lookup.
     */
    private val toolId = savedStateHandle.get<Any>("toolId")?.let { URLDecoder.decode(it.toString(), "utf-8") } ?: ""
    /**
     * Runs once when the ViewModel is built, so TOOL_VIEWED is logged once per instance; with no
     * tool found the event carries null params.
     */
    private val tool = toolsRepository.getDefaultTool(toolId, ToolTheme.BREATHE)
        .also { log.log(
            AnalyticsEvent.TOOL_VIEWED,
            it?.analyticsParams())
        } as HomeTool.BreatheTool?

    private val toolFlow = flowOf(tool).filterNotNull()
    // bookmark state of the shown tool
    private val isFavorite = FlowUtils.transformFlow({ breatheTool -> toolsRepository.isBookmarked(breatheTool) }, toolFlow)
        .stateInWhileSubscribed(viewModelScope, false)

    private val settingsState = appContainer.dataStore.getSettingsFlow()
    /**
     * Only the breathe part of the app settings is exposed, starting as BreatheSettings() until
     * the datastore first emits.
     */
    private val settings = { appSettings: AppSettings -> appSettings.breatheSettings }
        .mapUntilChange(settingsState)
        .stateInWhileSubscribed(viewModelScope, BreatheSettings())

    /**
     * tool is passed as a fixed value, not a flow, so the screen keeps the tool looked up at
     * construction.
     */
    val uiState = BreatheDetailUiState(
        origin = origin,
        tool = tool,
        isFavorite = isFavorite,
        settings = settings,
        navToAboutScreen = ::navToAboutScreen,
        mutateBreatheSettings = ::mutateBreatheSettings,
        onSetSpeed = ::onSetSpeed,
        navToPracticeScreen = ::navToPracticeScreen,
        onToggleBookmark = ::onToggleBookmark,
        popBackStack = ::popBackStack
    )
}
