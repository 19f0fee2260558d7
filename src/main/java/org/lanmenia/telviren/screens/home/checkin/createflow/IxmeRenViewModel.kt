package org.lanmenia.telviren.screens.home.checkin.createflow

import android.app.Application
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.audio.AudioLoader as LocalAudioManager
import app.audio.AudioPlaybackController
import app.audio.PlaybackState
import app.audio.PlayerIntent
import app.checkin.recordvoice.AudioPlaybackState
import app.ixmeren.AiSuggestionFlow
import app.ixmeren.AudioPlaybackStateLambda
import app.ixmeren.PlaybackEventCollector
import app.ixmeren.PlaybackStateUpdater
import kotlinx.coroutines.CoroutineScope
import app.audio.StartRecordingContinuation
import app.audio.StopRecordingContinuation
import auth.AuthRepository
import app.util.BaseViewModel
import app.checkin.describe.ActivitySource
import app.checkin.share.CheckInShareRoute
import app.checkin.share.ShareTab
import app.checkins.CheckInRepository as SharedCheckInRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import app.datastore.DataStoreManagerImpl
import app.groups.GroupRepository
import app.health.service.HealthConnectService
import javax.inject.Inject
import app.ixmeren.saveCheckIn
import app.ixmeren.TagSelectionToggler
import app.ixmeren.TagUpdateCollector
import app.ixmeren.AddPhotoUriFunction
import app.ixmeren.IxmeRenActionHandler
import app.ixmeren.HealthEnabledFlow
import app.ixmeren.MoodSelector
import app.ixmeren.CheckInAddFeelingAction
import app.ixmeren.DismissCheckInAction
import app.ixmeren.ObvaViaStartedAction
import app.ixmeren.ProgressUpdateAction
import app.ixmeren.StopAction
import app.ixmeren.TagSelectionAction
import app.ixmeren.ViewModelEventHandler
import app.ixmeren.PhotoPickedFunction
import app.ixmeren.ShowSharingPreferencesLambda
import app.ixmeren.SelectedFriendCountLambda
import app.ixmeren.deleteBackgroundImage
import org.lanmenia.telviren.util.ComposeFileProvider
import app.location.LocationClient
import app.location.LocationState
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import moodlist.TagItem
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.checkin.recordvoice.RecordingState
import repository.reflect.CheckInDao
import app.repository.CheckInRepository
import app.repository.CustomTagRepository
import app.repository.JourneyRepository
import app.repository.MoodRepository
import app.repository.ReflectSummaryRepository
import app.repository.WeatherRepository
import app.share.stateInWhileSubscribed
import auth.user.AuthUserService
import network.NetworkResult
import obvavia.CheckInOption
import obvavia.HealthOption
import org.lanmenia.telviren.data.local.datamanager.HealthSettings
import org.lanmenia.telviren.data.local.datamanager.SharingPreferences
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.data.remote.model.WeatherInfoData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.time.LocalDateTime

/**
 * Holds the state and callbacks of a single check-in flow and exposes them through uiState.
 * Settings and social data are read from shared repositories.
 */
@HiltViewModel
class IxmeRenViewModel @Inject constructor(
    val application: Application,
    private val moodRepository: MoodRepository,
    val customTagRepository: CustomTagRepository,
    private val localAudioManager: LocalAudioManager,
    @JvmField val mediaServiceHandler: AudioPlaybackController,
    private val locationClient: LocationClient,
    private val weatherRepository: WeatherRepository,
    val log: AnalyticsLogger,
    val sharedCheckInRepository: SharedCheckInRepository,
    val checkInRepository: CheckInRepository,
    val journeyRepository: JourneyRepository,
    private val groupRepository: GroupRepository,
    private val authUserService: AuthUserService,
    val authRepository: AuthRepository,
    val settingsRepository: DataStoreManagerImpl,
    private val healthConnectService: HealthConnectService,
    private val reflectRepository: CheckInDao,
    private val reflectSummaryRepository: ReflectSummaryRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<IxmeRenViewModel.UiEvent>(), NavigationHost {

    /**
     * Navigation requests from this view model go through this one sender, and navigationEvents
     * exposes its events.
     */
    private val navigator = NavEventSender()

    /**
     * A missing moodId argument is passed on as an empty string rather than null.
     */
    private val savedMoodIdOrEmpty = savedStateHandle.get<String>("moodId") ?: ""

    // Variables exposed to the UI - these get passed down to other compose functions
    /** The id of the mood the check-in is saved with (the primary one). */
    @JvmField val selectedMoodState = MutableStateFlow<String?>(null)

    /**
     * The primary mood: the one picked in the shared check-in draft, else the one of the route.
     * This reads as null until both sources have emitted once.
     */
    @Suppress("UNCHECKED_CAST")
    private val moodState = combine(moodRepository.observeMood(savedMoodIdOrEmpty), sharedCheckInRepository.getFirstMood(), MoodSelector(null, this) as suspend (Mood?, Mood?) -> Mood?).stateInWhileSubscribed(viewModelScope, null)

    /** The second mood of the draft (added from the mood search sheet). */
    val secondaryMoodState: StateFlow<Mood?> = sharedCheckInRepository.getSecondMood()

    // The tags of each kind, each marked selected or not
    val whereTagsState = MutableStateFlow(emptyList<TagItem>())
    val whatTagsState = MutableStateFlow(emptyList<TagItem>())
    val whoTagsState = MutableStateFlow(emptyList<TagItem>())
    // The same three lists under the names the first commit's tag collector (TagUpdateCollector) writes
    @JvmField val searchState = whereTagsState
    @JvmField val descriptionState = whatTagsState
    @JvmField val tagsState = whoTagsState

    /**
     * The default date is the moment this view model was created, not when the check-in is saved.
     */
    val checkInDateState = MutableStateFlow(LocalDateTime.now())
    val feelingDescriptionState = MutableStateFlow("")
    val keyboardHeightState = MutableStateFlow(0.0f)
    val backgroundImageState = MutableStateFlow<Uri?>(null)
    private val blurAnimationFinishedState = MutableStateFlow(false)
    val audioPlaybackState = MutableStateFlow<RecordingState>(RecordingState.IdleState)
    val audioProgressState = MutableStateFlow(1f)
    /** Whether the recorded memo is playing (PlaybackEventCollector writes the player's Playing events). */
    @JvmField val isPlayingState = MutableStateFlow(false)

    /** The recorded memo's playback (playing, progress) as the journal page shows it. */
    @Suppress("UNCHECKED_CAST")
    private val totalProgressState =
        combine(isPlayingState, audioProgressState, AudioPlaybackStateLambda(3, null) as suspend (Boolean, Float) -> AudioPlaybackState)
            .stateInWhileSubscribed(viewModelScope, AudioPlaybackState(0))
    val weatherInfoState = MutableStateFlow<WeatherInfoData?>(null)

    // Sleep and exercise in minutes, steps as a count; null until read or entered
    val sleepTimeState = MutableStateFlow<Int?>(null)
    val exerciseTimeState = MutableStateFlow<Int?>(null)
    val stepsDataState = MutableStateFlow<Int?>(null)

    /**
     * Health settings read as HealthSettings() until the stored value arrives.
     */
    val healthSettings = settingsRepository.getHealthSettings().stateInWhileSubscribed(viewModelScope, HealthSettings())
    val trackSleep = healthSettings.map { it.sleepTrackingState != HealthOption.DISABLED }.stateInWhileSubscribed(viewModelScope, false)
    val healthEnabled = HealthEnabledFlow(healthSettings).stateInWhileSubscribed(viewModelScope, true)
    val trackSteps = healthSettings.map { it.stepsTrackingState != HealthOption.DISABLED }.stateInWhileSubscribed(viewModelScope, false)
    val weatherOption: StateFlow<CheckInOption> = settingsRepository.getLocationSettings().stateInWhileSubscribed(viewModelScope, CheckInOption.DISABLED)

    private val aiSettings = reflectRepository.aiSettings
    /** AI suggestions: AI on in the settings and available to the user (signed in). */
    private val aiGenerationEnabled = AiSuggestionFlow(aiSettings, this)
        .stateInWhileSubscribed(viewModelScope, false)
    val isItalicTextEnabled = aiSettings.map { it.isItalicTextEnabled }
        .stateInWhileSubscribed(viewModelScope, true)

    // Social Data
    private val currentUser = authUserService.getLoggedUser()
        .stateInWhileSubscribed(viewModelScope, null)

    private val shareSettingsStateFlow = settingsRepository.getSharingPreferences()
        .stateInWhileSubscribed(viewModelScope, SharingPreferences())

    /** The uids of the signed-in user's accepted friends (none when signed out). */
    private val friendUids = currentUser.map { user ->
        user?.uuid?.let { uid -> groupRepository.getFriends(uid).map { it.uid } }.orEmpty()
    }.stateInWhileSubscribed(viewModelScope, emptyList())

    /**
     * How many friends the check-in may go to: the one-off selection's size, else all the friends.
     */
    @Suppress("UNCHECKED_CAST")
    val selectedFriendCount = combine(friendUids, shareSettingsStateFlow, SelectedFriendCountLambda(3, null) as suspend (List<String>, SharingPreferences) -> Int).stateInWhileSubscribed(viewModelScope, 0)

    /** Sharing preferences are offered once the user has friends and does not always ask to share. */
    @Suppress("UNCHECKED_CAST")
    val showSharingPreferences = combine(shareSettingsStateFlow, friendUids, ShowSharingPreferencesLambda(3, null) as suspend (SharingPreferences, List<String>) -> Boolean).stateInWhileSubscribed(viewModelScope, false)

    /**
     * Arguments are passed by position, so their order must match the IxmeRenUiState
     * constructor. Swapping two flows or callbacks of the same type would still compile but wire
     * the wrong state.
     */
    val uiState = IxmeRenUiState(
        moodState,
        searchState,
        descriptionState,
        tagsState,
        secondaryMoodState,
        feelingDescriptionState,
        keyboardHeightState,
        backgroundImageState,
        audioPlaybackState,
        totalProgressState,
        checkInDateState,
        healthEnabled,
        trackSleep,
        trackSteps,
        weatherOption,
        exerciseTimeState,
        sleepTimeState,
        stepsDataState,
        blurAnimationFinishedState,
        weatherInfoState,
        aiGenerationEnabled,
        isItalicTextEnabled,
        selectedFriendCount,
        shareSettingsStateFlow,
        showSharingPreferences,
        ::mutateCheckInHealth,
        ::mutateTags,
        CheckInAddFeelingAction(this),
        ::removeMood,
        IxmeRenActionHandler(0, this),
        ViewModelEventHandler(0, this),
        ::onSetBlurAnimationFinished,
        AddPhotoUriFunction(this),
        ::onDeleteBackgroundImage,
        ::startRecording,
        ::stopRecording,
        ::updatePlaybackState,
        ProgressUpdateAction(this),
        ::deleteRecording,
        TagSelectionAction(this),
        ::navToYourTagsScreen,
        ::mutateCheckInDate,
        StopAction(this),
        ::onRequestWeatherData,
        ::mutateWeatherInfo,
        DismissCheckInAction(this),
        ::onSaveCheckIn,
        ::onCheckInTaggingStarted,
        ::onCheckInDescriptionStarted,
        ObvaViaStartedAction(this),
        ::navToSharePreferences,
        eventFlow.filterIsInstance(),
    )

    /**
     * These collectors run in viewModelScope and stop when the view model is cleared.
     */
    init {
        // Each tag list is rebuilt from the custom tags of its type, keeping the tags selected so
        // far (matched by name).
        @Suppress("UNCHECKED_CAST")
        val listenTagUpdates = TagUpdateCollector(null, this) as suspend (List<CustomTagEntity>) -> Unit
        customTagRepository.observeTags()
            .onEach(listenTagUpdates)
            .launchIn(viewModelScope)

        // Each imported kind of health data is read for the check-in's date as it changes.
        combine(checkInDateState, healthSettings) { date, settings -> date to settings }
            .onEach { (date, settings) ->
                sleepTimeState.value = trackedMinutes(date, ActivitySource.SLEEP, settings.sleepTrackingState) ?: sleepTimeState.value
                exerciseTimeState.value = trackedMinutes(date, ActivitySource.EXERCISE, settings.exerciseTrackingState) ?: exerciseTimeState.value
                stepsDataState.value = trackedMinutes(date, ActivitySource.STEPS, settings.stepsTrackingState) ?: stepsDataState.value
            }
            .launchIn(viewModelScope)

        // The second mood of an earlier draft is dropped, so this flow starts with the primary
        // mood only.
        sharedCheckInRepository.saveSecondMood(null)

        // The player's events move the recorded memo's progress and playing state.
        viewModelScope.launch { collectMediaState() }
    }

    /**
     * This suspends for as long as mediaState is being collected, so it needs its own coroutine.
     */
    private suspend fun collectMediaState() {
        mediaServiceHandler.scope.collect(PlaybackEventCollector<PlaybackState>(this))
    }

    // Health Connect values for AUTO kinds; null leaves the current (entered) value
    private suspend fun trackedMinutes(date: LocalDateTime, source: ActivitySource, option: HealthOption): Int? =
        if (option == HealthOption.AUTO) {
            runCatching { healthConnectService.getTrackedMinutes(date, source, option) }.getOrNull()
        } else {
            null
        }

    // Marks each custom tag as selected when a selected tag carries the same name
    private fun mapCustomTagsToSelections(tags: List<CustomTagEntity>, selectedTags: ArrayList<TagItem>): List<TagItem> =
        tags.map { entity ->
            val isSelected = selectedTags.count { it.name == entity.name } > 0
            TagItem(entity.tagId, entity.name, entity.type, isSelected)
        }.toList()

    /** Enters a health value by hand (minutes, or steps). */
    fun mutateCheckInHealth(value: Int, source: ActivitySource) {
        when (source) {
            ActivitySource.SLEEP -> sleepTimeState.value = value
            ActivitySource.EXERCISE -> exerciseTimeState.value = value
            ActivitySource.STEPS -> stepsDataState.value = value
            ActivitySource.WEATHER -> Unit
        }
    }

    /** Selects or unselects the tag named [name] of [type]. */
    fun mutateTags(name: String, type: TagTypeEnum) {
        // Empty or whitespace-only names change nothing.
        if (name.isBlank()) return
        when (type) {
            TagTypeEnum.WHERE -> whereTagsState.update { TagSelectionToggler(name, this, type)(it) }
            TagTypeEnum.WHAT -> whatTagsState.update { TagSelectionToggler(name, this, type)(it) }
            TagTypeEnum.WHO -> whoTagsState.update { TagSelectionToggler(name, this, type)(it) }
        }
    }

    /**
     * Removes [mood] from the check-in: the other mood (if any) becomes the primary one and the
     * second slot is cleared.
     */
    fun removeMood(mood: Mood) {
        val selectedMoods = listOfNotNull(moodState.value, secondaryMoodState.value).toMutableList()
        // remove drops only the first equal entry, so if both slots hold the tapped mood, it stays
        // as the replacement.
        selectedMoods.remove(mood)
        selectedMoods.firstOrNull()?.let { sharedCheckInRepository.saveMood(it) }
        sharedCheckInRepository.saveSecondMood(null)
        log.logEvent(AnalyticsEvent.CHECK_IN_REMOVE_FEELING, null)
    }

    fun onSetBlurAnimationFinished(finished: Boolean) {
        blurAnimationFinishedState.value = finished
    }

    /**
     * Copies the picked photo into the app's files (a picker's uri is readable only for a while; the copy is what
     * the check-in keeps) and shows it; when the copy fails the picked uri is used.
     */
    fun processPickedPhoto(uri: Uri) {
        AddPhotoUriFunction(this)(ComposeFileProvider.ImageFileUtils.copyImageToInternal(uri, "check_in_image_", application) ?: uri)
    }

    /** Deletes the photo's file from the app's files and clears it. */
    fun onDeleteBackgroundImage() {
        backgroundImageState.value?.let { deleteBackgroundImage(it, this) }
    }

    /** Starts recording a voice memo into the app's files (the player is stopped first). */
    fun startRecording() {
        viewModelScope.launch {
            mediaServiceHandler.pause()
            sendEvent(UiEvent.OnRestartAudioService)
            audioPlaybackState.value = RecordingState.RecordingActive
            val directory = File(application.filesDir, "voice").apply { mkdirs() }
            withContext(Dispatchers.IO) { StartRecordingContinuation(directory.path).invoke(this) }
        }
    }

    /**
     * Stops the recording. Recordings longer than half a second are kept as the voice memo;
     * shorter ones are dropped.
     */
    fun stopRecording(durationMillis: Long) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { StopRecordingContinuation(2, null).invoke(this, null) }
            val path = app.recorder.CustomMediaRecorder.outputFile
            if (durationMillis > 500L && path != null) {
                log.logEvent(AnalyticsEvent.CHECK_IN_ADD_VOICE_MEMO, null)
                val audio = LocalAudioManager.readLocalAudio(path)
                audioPlaybackState.value = RecordingState.FinishedState(audio, localAudioManager.loadAmplitudes(path))
                mediaServiceHandler.loadAudio(path)
            } else {
                audioPlaybackState.value = RecordingState.IdleState
            }
        }
    }

    /** Plays or pauses the recorded memo. */
    @Suppress("UNCHECKED_CAST")
    fun updatePlaybackState() {
        viewModelScope.launch(block = PlaybackStateUpdater(null, this) as suspend CoroutineScope.() -> Unit)
    }

    /** Deletes the recorded memo's file (its playback stops first). */
    fun deleteRecording() {
        mediaServiceHandler.handleEvent(PlayerIntent.Stop.INSTANCE)
        (audioPlaybackState.value as? RecordingState.FinishedState)?.let { File(it.audio.path).delete() }
        audioPlaybackState.value = RecordingState.IdleState
    }

    fun navToYourTagsScreen() {
        navigateTo(destinations.Routes.YOUR_TAGS.route, false)
    }

    fun mutateCheckInDate(date: LocalDateTime) {
        checkInDateState.value = date
        log.logEvent(AnalyticsEvent.CHECK_IN_TIME_UPDATED, null)
    }

    /**
     * Asks for the device's location and the weather there; without location services the screen
     * is asked to show the location settings.
     */
    fun onRequestWeatherData() {
        if (weatherOption.value == CheckInOption.DISABLED) return
        locationClient.requestLocation()
            .flatMapLatest { state ->
                when (state) {
                    is LocationState.LocationAvailable ->
                        weatherRepository.observeWeather(state.location.latitude, state.location.longitude)
                    else -> {
                        sendEvent(UiEvent.OnDisplayGPSLocationSettings)
                        kotlinx.coroutines.flow.emptyFlow()
                    }
                }
            }
            .onEach { result ->
                if (result is NetworkResult.Success) {
                    result.data?.let { weatherInfoState.value = WeatherInfoData.fromCurrentWeather(it) }
                }
            }
            .launchIn(viewModelScope)
    }

    fun mutateWeatherInfo(weatherInfo: WeatherInfoData) {
        weatherInfoState.value = weatherInfo
    }

    fun onSaveCheckIn() {
        viewModelScope.launch { saveCheckIn() }
    }

    fun onCheckInTaggingStarted() {
        log.logEvent(AnalyticsEvent.CHECK_IN_TAGGING_STARTED, null)
    }

    fun onCheckInDescriptionStarted() {
        log.logEvent(AnalyticsEvent.CHECK_IN_DESCRIPTION_STARTED, null)
    }

    fun navToSharePreferences() {
        navigateTo(CheckInShareRoute.buildRoute(ShareTab.CHECKIN), false)
    }

    /**
     * This stores whatever reflections the repository holds at call time under checkInId. An empty
     * list is saved as is.
     */
    suspend fun persistReflections(checkInId: Long) {
        val reflections = reflectRepository.getMessages()
        reflectRepository.saveMessages(checkInId, reflections)
    }

    /**
     * This does nothing unless playback is in FinishedState, so the progress keeps its last value
     * in every other state.
     */
    private fun updateAudioProgress(duration: Long) {
        (audioPlaybackState.value as? RecordingState.FinishedState)?.let { state ->
            audioProgressState.update {
                // duration is the player's position: over the memo's length, so 1500 against 3000 gives 0.5.
                duration.toFloat() / state.audio.duration
            }
        }
    }

    override fun popBackStack(route: String?, inclusive: Boolean) {
        navigator.popBackStack(route, inclusive)
    }

    override val navigationEvents
        get() = navigator.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) {
        navigator.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)

    override fun onCleared() {
        super.onCleared()
        // The reflections live in a repository that outlives this view model, so they are reset
        // here and the next flow starts empty.
        reflectRepository.setMessages(emptyList())
        reflectSummaryRepository.cacheTakeaways(emptyList())
        // viewModelScope is already cancelled when onCleared runs, so the player is released directly
        mediaServiceHandler.handleEvent(PlayerIntent.Stop.INSTANCE)
        // Stop is sent first, so the player is halted before its resources are freed.
        mediaServiceHandler.release()
    }

    /**
     * One-off events sent to the screen, as opposed to state held in uiState.
     */
    sealed class UiEvent {
        data object OnDisplayGPSLocationSettings : UiEvent()
        data object OnRestartAudioService : UiEvent()
    }

    companion object {
        /** The player's progress events reach the view model's own updateAudioProgress. */
        @JvmStatic
        fun updateAudioProgress(viewModel: IxmeRenViewModel, position: Long) = viewModel.updateAudioProgress(position)

        /** The tag collector's way to mapCustomTagsToSelections (it passes the selected tags only). */
        @JvmStatic
        fun mergeCustomTags(viewModel: IxmeRenViewModel, tags: List<CustomTagEntity>, selectedTags: ArrayList<TagItem>) =
            viewModel.mapCustomTagsToSelections(tags, selectedTags)
    }
}
