/*
 * Builds the state and callbacks for a landing page that shows one tool and its video. Init reads
 * the route arguments from saved state, then watches the repository for the tool with the decoded
 * strategy id. Each non-null tool that arrives logs two view events and sets the page theme. A
 * bookmark flag is derived from the loaded tool, and everything is bundled into a UI state whose
 * callbacks log events and push routes through a private navigation sender, which the
 * NavigationHost overrides expose to the hosting screen.
 */
package org.lanmenia.telviren.screens.home.tools.learn.landing

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import app.navigation.buildQueryString
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.briralin.bookmark.OriginScreen
import app.briralin.bookmark.RateStrategyToolRoute
import app.screens.toolbox.HomeTool as ToolInfo
import app.share.stateInWhileSubscribed
import app.strategy.VideoLandingUiState
import app.toolitem.ContentTrackingSection
import app.util.BaseViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tools.repository.ToolsRepository
import java.net.URLDecoder
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import app.lessonvideo.LessonVideoRoute
import help.HelpRoute

class VideoLandingViewModel(
    val log: AnalyticsLogger,
    savedStateHandle: SavedStateHandle,
    val toolsRepository: ToolsRepository,
) : BaseViewModel<Unit>(), NavigationHost {

    private val navigator = NavEventSender()
    /**
     * Starts at LEARN and is overwritten by each emitted tool's theme; the video and checklist
     * callbacks read it at click time, so a click before the tool loads uses LEARN.
     */
    private val themeState = MutableStateFlow(ToolTheme.LEARN)
    /**
     * Read once in init and passed into every route built by the callbacks.
     */
    private val originScreen: OriginScreen

    val toolState: StateFlow<ToolInfo?>
    val uiState: VideoLandingUiState

    init {
        val entry = savedStateHandle.get<ContentTrackingSection>("origin")
            ?: ContentTrackingSection.TOOLBOX
        // The id arrives percent-encoded, so "a%20b" becomes "a b" before it is used to look up
        // the tool.
        val strategyId = savedStateHandle.get<String>("strategyId")
            ?.let { URLDecoder.decode(it, "utf-8") }
            .orEmpty()
        originScreen = savedStateHandle.get<OriginScreen>("originScreen") ?: OriginScreen.TOOLS
        // The "thumbnail" argument is read as a number
        val thumbnailRes = savedStateHandle.get<Any>("thumbnail").toString().toIntOrNull().takeIf { it != 0 }
        // The "title" argument as decoded text: the page's title until the tool loads.
        val title = savedStateHandle.get<Any>("title")
            ?.let { URLDecoder.decode(it.toString(), "utf-8") }
            .orEmpty()

        // Nulls are dropped before onEach, so the analytics events and the theme change happen
        // only for a loaded tool, and again on every later emission; the exposed value stays null
        // until the first tool arrives.
        toolState = toolsRepository
            .getToolEntity(strategyId)
            .filterNotNull()
            .onEach { tool ->
                log.logEvent(
                    AnalyticsEvent.VIEWED_CARD_DETAIL,
                    mapOf("tool_id" to tool.id)
                )
                // The tool is viewed, and its theme becomes the page's theme (the first commit's
                // VideoLandingToolTracker): the lesson and instructions routes pass it on.
                log.logEvent(AnalyticsEvent.TOOL_VIEWED, tool.analyticsParams())
                themeState.value = tool.theme
            }
            .stateInWhileSubscribed(viewModelScope, null)

        // flatMapLatest drops the bookmark watch for the previous tool when a new one arrives; the
        // value is false until the repository answers.
        val isFavorite = toolState
            .filterNotNull()
            .flatMapLatest { toolsRepository.isBookmarked(it) }
            .stateInWhileSubscribed(viewModelScope, false)

        // The flows are passed in, not their values, so the UI keeps seeing later theme, tool and
        // bookmark changes.
        uiState = VideoLandingUiState(
            strategyId = strategyId,
            thumbnail = thumbnailRes,
            title = title,
            contentTrackingSource = entry,
            toolState = toolState,
            themeFlow = themeState,
            isFavoriteFlow = isFavorite,
            onOpenVideo = { storyId ->
                log.logEvent(AnalyticsEvent.LEARN_WATCH_START, mapOf("step" to storyId, "video_id" to storyId))
                openRoute(LessonVideoRoute.buildRoute(storyId, themeState.value, originScreen), false)
            },
            onOpenChecklist = { checklistId ->
                // A lesson has no steps to read: its feedback is the rating (as at its video's end).
                if (themeState.value == ToolTheme.LEARN) openRoute(RateStrategyToolRoute.buildRoute(checklistId, ToolTheme.LEARN, originScreen), false) else
                openRoute(
                    "tools/instructions?${
                        buildQueryString(
                            "id_strategy" to checklistId,
                            "toolTheme" to themeState.value,
                            "originScreen" to originScreen
                        )
                    }",
                    false
                )
            },
            onBookmarkClick = {
                viewModelScope.launch(launchContext) {
                    // Reads the tool at click time; if it has not loaded yet, the click does
                    // nothing.
                    toolState.value?.let { toolsRepository.toggleBookmark(it) }
                }
            },
            onShareClick = { shareIntent -> navigator.navigateToIntent(shareIntent, null, false) },
            onBackClick = { popBackStack() },
            onHelpClick = { openRoute(HelpRoute.route, false) },
        )
    }

    /**
     * These overrides forward to the navigator, so the hosting screen observes navigationEvents
     * and reports back through onNavigationHandled once it has acted on an event.
     */
    override fun popBackStack(route: String?, inclusive: Boolean) = navigator.popBackStack(route, inclusive)
    override val navigationEvents: StateFlow<NavigationEvent?> get() = navigator.navigationEvents
    override fun onNavigationHandled(navigationEvent: NavigationEvent) = navigator.onNavigationHandled(navigationEvent)

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)

    /**
     * The second argument is passed as popUpToStart; every caller here passes false.
     */
    private fun openRoute(target: String, removeCurrent: Boolean) = navigator.navigateTo(target, removeCurrent)
}
