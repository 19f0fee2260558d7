/*
 * Backs the check-in detail page. Once onSetCheckIn sets an id, the check-in, its reflections and
 * its summaries are observed for it. The loaded check-in's mood is then copied into checkInState,
 * which drives the tool suggestions, the article card and the recommended tools. The check-in's
 * voice memo plays on a player shared with other pages, and the collector of that player's states
 * starts on the first play tap. uiState bundles every flow and callback for the screen, and each
 * navigation handler builds its route through navigateTo.
 */
package org.lanmenia.telviren.screens.home.checkin.detail.page

import android.app.Application
import androidx.lifecycle.viewModelScope
import checkindetail.HealthCardState
import app.repository.CheckInRepository
import app.repository.ReflectSummaryRepository
import app.datastore.DataStoreManagerImpl as DataStoreManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import android.net.Uri
import kotlinx.coroutines.Job
import org.lanmenia.telviren.screens.home.checkin.detail.edit.voice.loadAudioData
import org.lanmenia.telviren.screens.home.checkin.detail.edit.voice.playPause
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger as Logger
import app.audio.AudioLoader as LocalAudioManager
import app.audio.AudioPlaybackController as MediaServiceHandler
import app.audio.LocalAudio as PlaybackInfo
import app.audio.PlaybackState
import app.data.converter.NorvoLix
import app.checkin.ui.PageImageLoader
import moodarticles.NorvoLixRepository
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.navigation.NavEventSender
import org.lanmenia.telviren.data.local.entity.Mood
import app.screens.toolbox.HomeTool as ToolItem
import app.checkin.recordvoice.AudioPlaybackState as MiniPlayerState
import repository.reflect.CheckInDao as ReflectRepository
import routes.Destination
import settings.DisplaySettings
import settings.displaySettings
import tools.repository.ToolsRepository
import util.encodeArgument
import app.share.stateInWhileSubscribed as toStateFlow
import app.util.BaseViewModel

class CheckInDetailPageViewModel(
    private val localAudioManager: LocalAudioManager,
    private val mediaServiceHandler: MediaServiceHandler,
    val norvoLixRepository: NorvoLixRepository,
    private val toolsRepository: ToolsRepository,
    private val log: Logger,
    private val application: Application,
    reflectRepository: ReflectRepository,
    reflectSummaryRepository: ReflectSummaryRepository,
    checkInRepository: CheckInRepository,
    dataStoreManager: DataStoreManager
) : BaseViewModel<CheckInDetailPageViewModel.ViewEffect>(), NavigationHost {

    private val navigator = NavEventSender()

    /**
     * Null until onSetCheckIn runs; the flows built on it filter out null, so nothing is observed
     * before an id is set.
     */
    private val checkInIdState = MutableStateFlow<Long?>(null)
    /**
     * Starts true and is set false by each check-in emission. Nothing sets it back to true, so a
     * later id change shows no loading state.
     */
    private val isLoading2 = MutableStateFlow(true)

    /** The current playback info. */
    private val playbackInfo = MutableStateFlow<PlaybackInfo?>(null)

    /**
     * Fraction of the memo played, set in seekTo as position over duration.
     */
    private val playbackProgress = MutableStateFlow(0f)

    private val isPlaying = MutableStateFlow(false)
    /**
     * Set only by updateActiveMood from the UI; unlike checkInState it is not tied to the loaded
     * check-in.
     */
    private val activeMood = MutableStateFlow<Mood?>(null)
    /**
     * Mood of the loaded check-in, kept in step with it by the collector at the end of init.
     */
    private val checkInState = MutableStateFlow<Mood?>(null)

    private val toolsHolder = toolsRepository.getResources().map { tools -> tools.map { it.first } }

    val uiState: CheckInDetailPageUiState

    init {
        // flatMapLatest drops the previous check-in's observation when the id changes, so only the
        // newest id feeds the page.
        val checkInDetail = checkInIdState.filterNotNull()
            .flatMapLatest { checkInRepository.observeCheckIn(it) }
            .onEach { isLoading2.value = false }
            .toStateFlow(viewModelScope, null)
        val enableAiReflection = reflectRepository.getAiSettings()
            .map { it.isAIEnabled }
            .toStateFlow(viewModelScope, false)
        // A null list from the repository becomes an empty list, as it does for the summaries
        // below.
        val tags = checkInIdState.filterNotNull()
            .flatMapLatest { reflectRepository.getReflections(it) }
            .map { it.orEmpty() }
            .toStateFlow(viewModelScope, emptyList())
        val summaries = checkInIdState.filterNotNull()
            .flatMapLatest { reflectSummaryRepository.getSummaries(it) }
            .map { it.orEmpty() }
            .toStateFlow(viewModelScope, emptyList())
        // Rebuilt on every change of either flow, so each progress update yields a new mini-player
        // state.
        val miniPlayer = combine(isPlaying, playbackProgress) { playing, progress ->
            MiniPlayerState(progress, playing)
        }.toStateFlow(viewModelScope, MiniPlayerState())
        val defaultDisplaySettings = lazy { DisplaySettings() }
        val displaySettings = dataStoreManager.displaySettings()
            .toStateFlow(viewModelScope, defaultDisplaySettings.value)
        // combine emits only after both settings flows have emitted once; until then the card
        // holds EMPTY.
        val health = combine(dataStoreManager.getHealthSettings(), dataStoreManager.displaySettings()) { healthSettings, display ->
            HealthCardState(healthSettings, display)
        }.toStateFlow(viewModelScope, HealthCardState.EMPTY)
        val suggestions = combine(checkInState.filterNotNull(), checkInDetail) { mood, detail ->
            toolsRepository.getSuggestions(mood, detail)
        }.toStateFlow(viewModelScope, emptyList())
        // A null article is filtered out, so the last found article, or EMPTY at first, stays in
        // place when a mood has none.
        // The article's page is read for its og:image (PageImageLoader).
        val norvoLix = checkInState.filterNotNull()
            .transform<Mood, NorvoLix?> { PageImageLoader(this, this@CheckInDetailPageViewModel).emit(it) }
            .flowOn(Dispatchers.Default)
            .filterNotNull()
            .toStateFlow(viewModelScope, NorvoLix.EMPTY)
        // Shows the suggestions only while a check-in detail is present, and an empty list while
        // the detail is null.
        val visibleSuggestions = combine(checkInDetail, suggestions) { detail, items -> detail to items }
            .map { (detail, items) -> if (detail != null) items else emptyList() }
            .toStateFlow(viewModelScope, emptyList())
        // mapLatest abandons an unfinished lookup when the mood changes, so stale tools never
        // replace newer ones.
        val recommendedTools = checkInState.filterNotNull()
            .map { it.id }
            .mapLatest { toolsRepository.getRecommendedTools(it) }
            .toStateFlow(viewModelScope, emptyList())
        // The arguments are positional and must follow the order of CheckInDetailPageUiState's
        // constructor. The two lambdas adapt navigateToNorvoLix to a tap that carries only a title
        // and a tap that carries only a mood.
        uiState = CheckInDetailPageUiState(
            eventFlow,
            checkInDetail,
            isLoading2,
            activeMood,
            miniPlayer,
            health,
            displaySettings,
            checkInState,
            enableAiReflection,
            tags,
            summaries,
            suggestions,
            visibleSuggestions,
            norvoLix,
            recommendedTools,
            ::onSetCheckIn,
            ::onNavigateDateTimeEdition,
            ::updatePlaybackState,
            ::navToNorvoLix,
            { title: String -> navigateToNorvoLix(cardTitle = title) },
            ::updateActiveMood,
            { mood: Mood -> navigateToNorvoLix(mood = mood) },
            ::onClickTool,
            ::onAddPhoto,
            ::onAddVoiceClip,
            ::onAddTags,
            ::onAddNote,
            ::onNavigateReflections,
            ::onNavigateAttachments,
            ::onNavigateTools,
            ::onNavigateToolsTab
        )
        // Keeps the selected mood in sync with the loaded check-in.
        checkInDetail.filterNotNull()
            .map { it.mood }
            .distinctUntilChanged()
            .onEach { checkInState.value = it }
            .launchIn(viewModelScope)
    }

    override fun popBackStack(route: String?, inclusive: Boolean) = navigator.popBackStack(route, inclusive)
    override val navigationEvents get() = navigator.navigationEvents
    override fun onNavigationHandled(event: NavigationEvent) = navigator.onNavigationHandled(event)
    /**
     * Every page handler calls this with popUpToStart false, so the back stack is kept.
     */
    override fun navigateTo(route: String, popUpToStart: Boolean) {
        navigator.navigateTo(route, popUpToStart)
    }

    /**
     * Sent to the screen when the player reports Ready, so the screen can start the audio service.
     */
    sealed class ViewEffect {
        data object StartAudioService : ViewEffect()
    }

    /** The collector of the player's states (observeCheckIn), started by the first tap on play. */
    private var playbackObserver: Job? = null

    /**
     * Never returns normally. It collects positions until its coroutine is cancelled, and each
     * call to updatePlaybackState starts it only while none runs yet.
     */
    private suspend fun observeCheckIn(): Nothing = mediaServiceHandler.scope.collect {
        // Buffering and Progress both move the progress fraction, so the mini-player advances even
        // while the player buffers.
        when (it) {
            is PlaybackState.Buffering -> seekTo(it.progress)
            is PlaybackState.Progress -> seekTo(it.progress)
            is PlaybackState.Playing -> isPlaying.value = it.isPlaying
            is PlaybackState.Ready -> sendEvent(ViewEffect.StartAudioService)
        }
    }

    /**
     * Ignores positions until a memo's info is loaded. For example, position 30000 with duration
     * 120000 gives progress 0.25.
     */
    private fun seekTo(position: Long) {
        val info = playbackInfo.value ?: return
        playbackProgress.update { position.toFloat() / info.duration }
    }

    private fun onSetCheckIn(checkInId: Long) {
        checkInIdState.value = checkInId
    }

    private fun onNavigateDateTimeEdition() {
        // Passes the current id, which is still null if onSetCheckIn has not run; the add and
        // attachment handlers below do the same.
        navigateTo(Destination.DateTimeEdition.createRoute(checkInId = checkInIdState.value), false)
    }

    /**
     * Plays or pauses the check-in's voice memo. The player is shared by the pages, so the memo is
     * loaded into it first when it holds another file (or none).
     */
    private fun updatePlaybackState() {
        // Reads the check-in's current value from uiState. Nothing happens while no check-in is
        // loaded or when it has no audio path.
        val path = uiState.checkInDetails.value?.checkIn?.audioRecordUri.orEmpty()
        if (path.isBlank()) return
        // Reloads the memo's info only for a new path, so repeated taps on the same memo keep it.
        if (playbackInfo.value?.path != path) playbackInfo.value = localAudioManager.loadAudioData(path)
        // Compares the path with the URI of the player's current item; the file is handed to the
        // player only when they differ, so a tap on the memo already loaded does not load it
        // again.
        if (mediaServiceHandler.player.currentMediaItem?.localConfiguration?.uri != Uri.parse(path)) {
            mediaServiceHandler.loadAudio(path)
        }
        // Started once and never reset, the collector then runs until viewModelScope is cancelled.
        if (playbackObserver == null) playbackObserver =
            viewModelScope.launch { observeCheckIn() }
        mediaServiceHandler.playPause()
    }

    /**
     * Only the title is encoded; the mood id goes into the route as given.
     * The tap is logged first, with that id as the mood article's id.
     */
    private fun navToNorvoLix(cardTitle: String, moodId: String) {
        log.track(AnalyticsEvent.CHECK_IN_ARTICLE_LINK_TAPPED, mapOf("mood_article_id" to moodId))
        navigateTo(Destination.NorvoLix.createRoute(cardTitle = encodeArgument(cardTitle), articleId = moodId), false)
    }

    private fun updateActiveMood(mood: Mood) {
        activeMood.value = mood
    }

    /**
     * Reaches the same Tool route as onNavigateTools, but from a bare id instead of a tool item.
     */
    private fun onClickTool(toolId: Long) {
        navigateTo(Destination.Tool.createRoute(toolId = toolId), false)
    }

    private fun onAddPhoto() {
        navigateTo(Destination.AddPhoto.createRoute(checkInId = checkInIdState.value), false)
    }

    private fun onAddVoiceClip() {
        navigateTo(Destination.AddVoiceClip.createRoute(checkInId = checkInIdState.value), false)
    }

    private fun onAddTags() {
        navigateTo(Destination.AddTags.createRoute(checkInId = checkInIdState.value), false)
    }

    private fun onAddNote() {
        navigateTo(Destination.AddNote.createRoute(checkInId = checkInIdState.value), false)
    }

    private fun onNavigateReflections() {
        navigateTo(Destination.Reflections.createRoute(checkInId = checkInIdState.value), false)
    }

    private fun onNavigateAttachments() {
        navigateTo(Destination.Attachments.createRoute(checkInId = checkInIdState.value), false)
    }

    private fun onNavigateTools(tool: ToolItem) {
        navigateTo(Destination.Tool.createRoute(toolId = tool.id), false)
    }

    private fun onNavigateToolsTab() {
        navigateTo(Destination.ToolsTab.createRoute(), false)
    }

    /**
     * The title is cardTitle, or else the mood's name, and nothing happens when both are null.
     * Only that title is encoded. prependCardTitle gets the raw cardTitle, which is null for a
     * mood tap, and articleId gets the mood's id, which is null for a title tap.
     */
    private fun navigateToNorvoLix(cardTitle: String? = null, mood: Mood? = null) {
        (cardTitle ?: if (mood != null) mood.name else null)?.let {
            encodeArgument(it)
        }?.let {
            navigateTo(Destination.NorvoLix.createRoute(cardTitle = it, prependCardTitle = cardTitle, articleId = mood?.id), false)
        }
    }
}
