/*
 * Drives a lesson video player screen. Init reads the lesson id, theme and origin from saved
 * state, then watches the repository for that tool to fill the video URL and chapter number flows.
 * The player reports a stop or a finish through callbacks in the UI state: a stop logs a cancel
 * event and pops back, while a finish stores the chapter as the current journey step, logs
 * completion and opens the rating route. Both events go through trackVideoEvent, which reads the
 * latest chapter number.
 */
package org.lanmenia.telviren.screens.home.tools.learn.video

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.briralin.bookmark.OriginScreen
import app.briralin.bookmark.RateStrategyToolRoute
import app.repository.JourneyRepository
import app.screens.toolbox.ToolCard
import app.screens.toolbox.HomeTool as ToolInfo
import app.lessonvideo.LessonVideoUiState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.util.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tools.repository.ToolsRepository
import java.net.URLDecoder
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme

class LessonVideoViewModel(
    private val journeyRepository: JourneyRepository,
    toolsRepository: ToolsRepository,
    private val log: AnalyticsLogger,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<Unit>(), NavigationHost {

    /**
     * Navigation sink shared by the player callbacks and the NavigationHost overrides.
     */
    val navigator = NavEventSender()

    val lessonId: String
    val toolTheme: ToolTheme
    val originScreen: OriginScreen

    /**
     * Null until the repository emits; the player receives this flow, not a fixed URL.
     */
    private val videoUrl = MutableStateFlow<String?>(null)
    /**
     * Stays 0 until a LearnTool arrives, so a finish before that stores step 0.
     */
    private val chapterNumber = MutableStateFlow(0L)

    val playbackTracker: LessonVideoUiState

    init {
        lessonId = savedStateHandle.get<String>("lessonId")?.let { URLDecoder.decode(it, "utf-8") }.orEmpty()
        toolTheme = savedStateHandle.get<ToolTheme>("toolTheme") ?: ToolTheme.LEARN
        originScreen =
            savedStateHandle.get<OriginScreen>("originScreen") ?: OriginScreen.TOOLS

        playbackTracker = LessonVideoUiState(
            url = videoUrl,
            onPlayerStopped = { duration, playedTime ->
                trackVideoEvent(AnalyticsEvent.TOOL_CANCELLED, duration, playedTime)
                popBackStack(null, false)
            },
            onPlayerFinished = { duration, playedTime ->
                viewModelScope.launch(launchContext) {
                    // The lesson is recorded as complete before the event is logged and the screen
                    // moves on to rating the lesson. A stop instead of a finish never marks completion.
                    journeyRepository.setCurrentStep(chapterNumber.value)
                    trackVideoEvent(AnalyticsEvent.TOOL_COMPLETED, duration, playedTime)
                    // The rating route carries the same lesson id, theme and origin this screen
                    // received.
                    navigateTo(RateStrategyToolRoute.buildRoute(lessonId, toolTheme, originScreen), false)
                }
            }
        )

        // Collected for the view model's whole life; each emission overwrites the URL and, for a
        // LearnTool, the chapter.
        toolsRepository.getToolNamed(lessonId, toolTheme)
            .onEach { tool ->
                val card = tool as? ToolCard
                // A tool that is not a ToolCard sets an empty value rather than leaving the
                // previous one.
                videoUrl.update { card?.title().orEmpty() }
                (tool as? ToolInfo.LearnTool)?.let { learnTool -> chapterNumber.update { learnTool.lessonIndex.toLong() } }
            }
            .launchIn(viewModelScope)
    }

    override fun popBackStack(route: String?, inclusive: Boolean) = navigator.popBackStack(route, inclusive)
    override val navigationEvents: StateFlow<NavigationEvent?> get() = navigator.navigationEvents
    override fun onNavigationHandled(navigationEvent: NavigationEvent) = navigator.onNavigationHandled(navigationEvent)

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)

    fun trackVideoEvent(event: AnalyticsEvent, duration: Long, playedTime: Long) {
        // Read when the event fires, so chapter 3 gives the video_id "journey-chapter-3".
        val chapter = chapterNumber.value
        // The player hands over its position, then the video's length (duration, playedTime here): the share
        // watched is 0 to 1, as the rethink tool's; a zero length reports 0.
        val progress = if (playedTime == 0L) 0f else duration.toFloat() / playedTime

        // With duration 30 and playedTime 60, progress is 30 / 60 = 0.5; the duration argument is
        // sent unchanged as watched_duration.
        log.logEvent(
            event,
            mapOf(
                "video_id" to "journey-chapter-$chapter",
                "watched_duration" to duration,
                "watched_percent" to progress
            )
        )
    }
}
