package org.lanmenia.telviren.screens.home.tools.rethink.detail

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.audio.AudioLoader
import app.audio.AudioPlaybackController
import audio.PlayerEvent
import app.util.BaseViewModel
import app.datastore.DataStoreManagerImpl
import app.share.stateInWhileSubscribed
import java.net.URLDecoder
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import org.lanmenia.telviren.data.local.datamanager.ReFrameSettings
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import origin.ToolOrigin
import zalvador.ZalvaDorService
import tools.repository.ToolsRepository
import app.screens.toolbox.HomeTool

/**
 * Drives the Rethink detail screen. The tool comes from the "idTool" argument, and player state is
 * forwarded to the UI as progress events.
 */
class RethinkDetailViewModel(
    private val toolsRatingRepository: ZalvaDorService,
    private val mediaServiceHandler: AudioPlaybackController,
    private val localAudioManager: AudioLoader,
    private val toolsRepository: ToolsRepository,
    private val dataStoreManager: DataStoreManagerImpl,
    private val log: AnalyticsLogger,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<RethinkDetailViewModel.ProgressEvent>(), NavigationHost {

    private val navEventSender = NavEventSender()

    /**
     * Sent for every player event: true gives OnStartProgress, false gives OnPauseProgress.
     */
    sealed class ProgressEvent {
        data object OnStartProgress: ProgressEvent()
        data object OnPauseProgress: ProgressEvent()
    }


    /**
     * Null until the repository has been read; readers filter out the null.
     */
    private val bookmarkedState: MutableStateFlow<Boolean?>

    /**
     * Null when the id does not resolve to a RethinkTool.
     */
    private val tool: HomeTool.RethinkTool?

    private val audioEnabledState: MutableStateFlow<Boolean?>

    /**
     * Holds the callbacks below, so the UI calls into this view model only through it.
     */
    val uiState: RethinkDetailUiState

    init {
        // Decode the navigation argument according to its declared type
        var originArgument: Any? = savedStateHandle.get<Any>("origin")
        val originClass: KClass<*> = ToolOrigin::class
        if (originClass == Int::class) {
            originArgument = originArgument.toString().toIntOrNull() as ToolOrigin?
        } else if (originClass == Long::class) {
            originArgument = originArgument.toString().toLongOrNull() as ToolOrigin?
        } else if (originClass == Boolean::class) {
            originArgument = originArgument.toString().toBoolean() as ToolOrigin?
        } else if (originClass == String::class) {
            originArgument = originArgument?.let { URLDecoder.decode(it.toString(), "utf-8") } as ToolOrigin?
        }
        // A missing origin argument falls back to TOOLBOX.
        val origin = originArgument as ToolOrigin? ?: ToolOrigin.TOOLBOX

        // A missing id becomes an empty string, so uiState always gets a non-null id.
        val toolId = savedStateHandle.get<String>("idTool") ?: ""

        bookmarkedState = MutableStateFlow(null)

        val homeTool = toolsRepository.getToolNamed(toolId, ToolTheme.RETHINK)
        // The view is logged before the type check, so it is logged even when tool ends up null.
        log.log(AnalyticsEvent.TOOL_VIEWED, homeTool?.analyticsParams())
        tool = homeTool as? HomeTool.RethinkTool

        // Stays null until audio is enabled or disabled; the top bar shows no audio toggle while
        // it is null.
        audioEnabledState = MutableStateFlow(null)

        // Reads the favorite flag once, then follows bookmarkedState so toggles show without
        // another read. With a null tool it stays false.
        val isBookmarked = flowOf(tool)
            .filterNotNull()
            .onEach { rethinkTool -> bookmarkedState.value = toolsRepository.isFavorite(rethinkTool.id) }
            .flatMapLatest { bookmarkedState.filterNotNull() }
            .stateInWhileSubscribed(viewModelScope, initialValues = false)

        // Null autoPlay values are skipped, so the value stays false until settings give one.
        val autoPlay = dataStoreManager.getSettingsFlow()
            .mapNotNull(ReFrameSettings::autoPlay)
            .stateInWhileSubscribed(viewModelScope, initialValues = false)

        uiState = RethinkDetailUiState(
            toolId,
            origin,
            tool,
            state,
            audioEnabledState,
            isBookmarked,
            autoPlay,
            events,
            ::onBriraLin,
            ::onPlayAudio,
            ::onPauseAudio,
            ::onSeekAudioToPage,
            ::onEnableAudio,
            ::onToggleBookmark,
            ::onSetAutoPlayEnabled,
            { popBackStack(null, false) },
        )

        // Collect player events for the lifetime of the view model
        mediaServiceHandler.events
            .onEach { isPlaying ->
                sendEvent(if (isPlaying) ProgressEvent.OnStartProgress else ProgressEvent.OnPauseProgress)
            }
            .launchIn(viewModelScope)
    }

    var currentPage: Int = 0

    override fun popBackStack(route: String?, popUpTo: Boolean) {
        navEventSender.popBackStack(route, popUpTo)
    }

    override val navigationEvents: StateFlow<NavigationEvent?>
        get() = navEventSender.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) {
        navEventSender.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = navEventSender.navigateTo(route, popUpToStart)

    /**
     * Logs how much was watched, then stops and releases audio before navigating away.
     */
    fun onBackStack(
        totalPages: Int,
        pageProgress: Float,
        event: AnalyticsEvent,
    ) {
        // Zero pages would divide by zero, so it gives 0. For example, 1.5 of 6 pages gives 0.25.
        val watchedPercent = if (totalPages == 0) 0f else pageProgress / totalPages
        val watchedParams = mapOf("watched_percent" to watchedPercent)
        val actionParams = tool?.analyticsParams() ?: emptyMap()
        // On a key clash the tool's params win, because the right-hand map of + overrides.
        log.log(event, watchedParams + actionParams)

        // Stop comes before release, and navigation waits until both have finished.
        viewModelScope.launch {
            mediaServiceHandler.handleEvent(PlayerEvent.Stop)
            mediaServiceHandler.release()
            popBackStack(null, false)
        }
    }
}
