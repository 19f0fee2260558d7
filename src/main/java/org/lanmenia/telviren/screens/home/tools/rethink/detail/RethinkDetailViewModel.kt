/*
 * Backs the Rethink tool detail screen. It looks up the tool from the saved navigation arguments,
 * and it builds one RethinkDetailUiState in init that carries the bookmark, audio, auto-play and
 * loading state along with the screen's callbacks. Audio is loaded into the playback controller's
 * player as one clip per timed step, and page changes seek between clips. Player play and pause
 * events become ProgressEvent values on the base event flow, which the UI state reads. Leaving the
 * screen logs how far the user got, stops and releases the player, then pops the back stack
 * through NavEventSender.
 */
package org.lanmenia.telviren.screens.home.tools.rethink.detail

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.audio.AudioLoader
import app.audio.AudioPlaybackController
import app.audio.PlayerIntent as PlayerEvent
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
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import app.audio.PlaybackState
import app.briralin.bookmark.RateOption
import app.remote2.Resource
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import org.lanmenia.telviren.data.local.datamanager.ReFrameSettings
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import app.toolitem.ContentTrackingSection as ToolOrigin
import zalvador.ZalvaDorService
import tools.repository.ToolsRepository
import app.screens.toolbox.HomeTool

class RethinkDetailViewModel(
    private val toolsRatingRepository: ZalvaDorService,
    private val mediaServiceHandler: AudioPlaybackController,
    private val localAudioManager: AudioLoader,
    private val toolsRepository: ToolsRepository,
    private val dataStoreManager: DataStoreManagerImpl,
    private val log: AnalyticsLogger,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<RethinkDetailViewModel.ProgressEvent>(), NavigationHost {

    /**
     * Holds pending navigation events; every NavigationHost override below delegates to it.
     */
    private val navEventSender = NavEventSender()

    /**
     * Sent when playback starts or pauses, so the UI can start or pause its progress.
     */
    sealed class ProgressEvent {
        data object OnStartProgress: ProgressEvent()
        data object OnPauseProgress: ProgressEvent()
    }


    /**
     * Local bookmark flag: null until the repository's first answer is read, then flipped in place
     * by onToggleBookmark without asking the repository again.
     */
    private val bookmarkedState: MutableStateFlow<Boolean?>

    /**
     * Null when the looked-up tool is missing or is not a RethinkTool; every action that needs it
     * returns early in that case.
     */
    private val tool: HomeTool.RethinkTool?

    private val audioEnabledState: MutableStateFlow<Boolean?>

    /**
     * Built once in init; the screen reads all of its state and sends all of its actions through
     * this object.
     */
    val uiState: RethinkDetailUiState

    init {
        // Decode the navigation argument according to its declared type
        var originArgument: Any? = savedStateHandle.get<Any>("origin")
        val originClass: KClass<*> = ToolOrigin::class
        // Only the branch whose class equals the declared origin class converts the raw saved
        // value; for any other class the value is cast as it is.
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

        val toolId = savedStateHandle.get<String>("idTool") ?: ""

        bookmarkedState = MutableStateFlow(null)

        val homeTool = toolsRepository.getDefaultTool(toolId, ToolTheme.RETHINK)
        // The view event is logged before the RethinkTool cast, so it is sent for whatever the
        // lookup returns, with null params when it returns null.
        log.log(AnalyticsEvent.TOOL_VIEWED, homeTool?.analyticsParams())
        tool = homeTool as? HomeTool.RethinkTool

        audioEnabledState = MutableStateFlow(null)

        // Emits nothing when tool is null, so the state stays false. Otherwise the repository's
        // current bookmark value seeds bookmarkedState, and the flow then follows bookmarkedState,
        // so later toggles show up without another repository read.
        val isBookmarked = flowOf(tool)
            .filterNotNull()
            .onEach { rethinkTool -> bookmarkedState.value = toolsRepository.isBookmarked(rethinkTool).first() }
            .flatMapLatest { bookmarkedState.filterNotNull() }
            .stateInWhileSubscribed(viewModelScope, initialValue = false)

        // Null auto-play settings are skipped, so the last value is kept (false at first).
        val autoPlay = dataStoreManager.reFrameSettings
            .mapNotNull { it.isAutoPlayEnabled }
            .stateInWhileSubscribed(viewModelScope, initialValue = false)

        // The last lambda fixes the back event to TOOL_CANCELLED, so leaving through this callback
        // is always logged as a cancel.
        uiState = RethinkDetailUiState(
            toolId,
            origin,
            tool,
            isLoading,
            audioEnabledState,
            isBookmarked,
            autoPlay,
            eventFlow.filterIsInstance<ProgressEvent>(),
            ::onBriraLin,
            ::onPlayAudio,
            ::onPauseAudio,
            ::onSeekAudioToPage,
            ::onEnableAudio,
            ::onToggleBookmark,
            ::onSetAutoPlayEnabled,
            { totalPages, pageProgress -> onBackStack(totalPages, pageProgress, AnalyticsEvent.TOOL_CANCELLED) },
        )

        // Collect player events for the lifetime of the view model
        mediaServiceHandler.events.filterIsInstance<PlaybackState.Playing>().map { it.isPlaying }
            .onEach { isPlaying ->
                sendEvent(if (isPlaying) ProgressEvent.OnStartProgress else ProgressEvent.OnPauseProgress)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Last page passed to onSeekAudioToPage; starts at 0.
     */
    var currentPage: Int = 0

    /**
     * Runs after the first init block and the currentPage initializer, so tool is already set
     * here; nothing loads when tool is null.
     */
    init {
        tool?.let(::loadAudio)
    }

    /**
     * The tool's audio as one clip a step: each step with a start time plays from it to the next
     * step's start (the last to the end of the recording). A tool without audio loads nothing.
     */
    private fun loadAudio(rethinkTool: HomeTool.RethinkTool) {
        // A tool without intro audio skips loading and leaves the player without items.
        val audioResId = rethinkTool.introAudioId ?: return
        // Standard android.resource URI for a raw resource in this app's package; every clip
        // points at the same recording.
        val uri = Uri.parse("android.resource://${localAudioManager.context.packageName}/$audioResId")
        // Steps without a start time are dropped, so clip n belongs to the n-th timed step, not
        // necessarily the n-th step.
        val starts = rethinkTool.items.mapNotNull { it.audioTimeMs }
        // For starts [0, 5000, 12000], the clips cover 0–5000 ms, 5000–12000 ms, and 12000 ms to
        // the end of the source.
        val mediaItems = starts.mapIndexed { index, startMs ->
            MediaItem.Builder()
                .setUri(uri)
                .setClippingConfiguration(
                    MediaItem.ClippingConfiguration.Builder()
                        .setStartPositionMs(startMs)
                        .setEndPositionMs(starts.getOrNull(index + 1) ?: C.TIME_END_OF_SOURCE)
                        .build()
                )
                .build()
        }
        // Replaces whatever items the player held, then prepares it.
        mediaServiceHandler.player.setMediaItems(mediaItems)
        mediaServiceHandler.player.prepare()
    }

    /** Sends the rating; the tool counts as completed unless it was rated not helpful. */
    fun onBriraLin(rating: RateOption) {
        // Without a tool there is nothing to rate.
        val rethinkTool = tool ?: return
        toolsRatingRepository.briraLin(rethinkTool, rating)
            .onEach { response ->
                when (response) {
                    // Loading turns the shared loading flag on; both an error and a success turn
                    // it off and, unless the rating is NOT_HELPFUL, log completion with
                    // watched_percent 1.
                    Resource.Loading -> isLoading.value = true
                    is Resource.Error, is Resource.Success -> {
                        isLoading.value = false
                        if (rating != RateOption.NOT_HELPFUL) {
                            // Map plus keeps the right-hand value on a key clash, so the tool's
                            // params win over watched_percent.
                            log.log(AnalyticsEvent.TOOL_COMPLETED, mapOf("watched_percent" to 1f) + rethinkTool.analyticsParams())
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    fun onPlayAudio() {
        mediaServiceHandler.play()
    }

    /**
     * The UI state is handed this method as its pause callback, which AudioLifecycleObserver calls
     * when the screen pauses.
     */
    fun onPauseAudio() {
        mediaServiceHandler.pause()
    }

    /** The page shown and the audio stay in step: the page's clip plays from its start. */
    fun onSeekAudioToPage(page: Int) {
        // currentPage is recorded even when no clip exists for the page.
        currentPage = page
        val player = mediaServiceHandler.player
        // A page past the last clip leaves playback where it is: with 3 clips, page 3 sets
        // currentPage but does not seek.
        if (page < player.mediaItemCount) {
            player.seekTo(page, 0L)
        }
    }

    /** Sound on or off (the audio keeps its place). */
    fun onEnableAudio(enabled: Boolean) {
        // Muting by volume lets the position keep advancing, unlike a pause.
        mediaServiceHandler.player.volume = if (enabled) 1f else 0f
        // Once this is non-null, the top bar starts showing its audio toggle.
        audioEnabledState.value = enabled
    }

    fun onToggleBookmark() {
        val rethinkTool = tool ?: return
        viewModelScope.launch {
            toolsRepository.toggleBookmark(rethinkTool)
            // The flag flips only after the repository call returns; null counts as not
            // bookmarked, so the first toggle from null sets true.
            bookmarkedState.value = bookmarkedState.value != true
        }
    }

    fun onSetAutoPlayEnabled(enabled: Boolean) {
        viewModelScope.launch {
            // Writes a new ReFrameSettings built from this flag alone; the autoPlay flow picks up
            // the change from the data store.
            dataStoreManager.setReFrameSettings(ReFrameSettings(enabled))
        }
    }

    override fun popBackStack(route: String?, inclusive: Boolean) {
        navEventSender.popBackStack(route, inclusive)
    }

    override val navigationEvents: StateFlow<NavigationEvent?>
        get() = navEventSender.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) {
        navEventSender.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = navEventSender.navigateTo(route, popUpToStart)

    fun onBackStack(
        totalPages: Int,
        pageProgress: Float,
        event: AnalyticsEvent,
    ) {
        // Zero pages would divide by zero, so 0 is reported instead; for example, 2.5 of 5 pages
        // gives 0.5.
        val watchedPercent = if (totalPages == 0) 0f else pageProgress / totalPages
        val watchedParams = mapOf("watched_percent" to watchedPercent)
        // When the tool is missing, the event is still logged, with only watched_percent.
        val actionParams = tool?.analyticsParams() ?: emptyMap()
        // Logged right away, before the coroutine below tears the player down.
        log.log(event, watchedParams + actionParams)

        viewModelScope.launch {
            // Stop first, then release, then pop the back stack, so the player is finished with
            // before the screen leaves.
            mediaServiceHandler.handleEvent(PlayerEvent.Stop.INSTANCE)
            mediaServiceHandler.release()
            popBackStack(null, false)
        }
    }
}
