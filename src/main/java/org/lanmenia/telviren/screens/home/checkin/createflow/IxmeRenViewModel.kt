package org.lanmenia.telviren.screens.home.checkin.createflow

import android.app.Application
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.audio.AudioPlaybackController
import audio.LocalAudioManager
import audio.PlayerEvent
import auth.AuthRepository
import app.util.BaseViewModel
import ixmeren.AiSettingsFlowAdapter
import app.ixmeren.AiSuggestionFlow
import app.ixmeren.AudioPlaybackStateLambda
import ixmeren.AuthStateCollector
import app.ixmeren.IxmeRenActionHandler
import ixmeren.DefaultCheckInSettingsProvider
import app.ixmeren.EnabledItemFilterFlow
import ixmeren.FriendsMapper
import app.ixmeren.HealthEnabledFlow
import ixmeren.JournalingSettingsFlow
import ixmeren.MediaServiceStateProvider
import app.ixmeren.MoodSelector
import app.ixmeren.PlaybackEventCollector
import ixmeren.ReflectSummaryFlow
import ixmeren.ReflectionsFlow
import app.ixmeren.SecondaryMoodLambda
import app.ixmeren.SelectedFriendCountLambda
import ixmeren.ShareHeartRateEnabledFlow
import ixmeren.ShareStepsEnabledFlow
import ixmeren.SharedCheckInCollector
import app.ixmeren.ShowSharingPreferencesLambda
import app.ixmeren.TagUpdateCollector
import app.ixmeren.UserNameFlow
import checkins.SharedCheckInRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import app.datastore.DataStoreManagerImpl
import app.groups.GroupRepository
import app.health.service.HealthConnectService
import javax.inject.Inject
import app.location.LocationClient
import analytics.AnalyticsLogger
import moodlist.TagItem
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import providers.SyncProvider
import app.checkin.recordvoice.AudioPlaybackState
import app.checkin.recordvoice.RecordingState
import repository.reflect.CheckInDao
import repository.CheckInRepository
import app.repository.CustomTagRepository
import app.repository.JourneyRepository
import app.repository.MoodRepository
import app.repository.ReflectSummaryRepository
import app.repository.WeatherRepository
import app.share.stateInWhileSubscribed
import auth.user.AuthUserService
import org.lanmenia.telviren.data.local.datamanager.HealthSettings
import org.lanmenia.telviren.data.local.datamanager.SharingPreferences
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.Mood
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import java.time.LocalDateTime

/**
 * Holds the state and callbacks of a single check-in flow and exposes them through uiState.
 * Settings and social data are read from shared repositories.
 */
@HiltViewModel
class IxmeRenViewModel @Inject constructor(
    private val application: Application,
    private val moodRepository: MoodRepository,
    private val customTagRepository: CustomTagRepository,
    private val localAudioManager: LocalAudioManager,
    private val mediaServiceHandler: AudioPlaybackController,
    private val locationClient: LocationClient,
    private val weatherRepository: WeatherRepository,
    private val log: AnalyticsLogger,
    private val sharedCheckInRepository: SharedCheckInRepository,
    private val checkInRepository: CheckInRepository,
    private val journeyRepository: JourneyRepository,
    private val groupRepository: GroupRepository,
    private val authUserService: AuthUserService,
    private val authRepository: AuthRepository,
    private val settingsRepository: DataStoreManagerImpl,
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

    private val sync = lazy(SyncProvider(this, 1))

    /**
     * A missing moodId argument is passed on as an empty string rather than null.
     */
    private val savedMoodIdOrEmpty = savedStateHandle.get<String>("moodId") ?: ""

    // Variables exposed to the UI - these get passed down to other compose functions
    private val selectedMoodState = MutableStateFlow<Mood?>(null)
    /**
     * This reads as null until the three sources have each emitted once.
     */
    private val moodState = combine(moodRepository.observeMood(savedMoodIdOrEmpty), sharedCheckInRepository.getCheckIns(), MoodSelector(null, this)).stateInWhileSubscribed(viewModelScope, null)
    private val moodIdState = MutableStateFlow<String?>(null)

    private val searchState = MutableStateFlow(emptyList<Mood>())
    private val descriptionState = MutableStateFlow(emptyList<Mood>())
    private val tagsState = MutableStateFlow(emptyList<Mood>())
    /**
     * The default date is the moment this view model was created, not when the check-in is saved.
     */
    private val checkInDateState = MutableStateFlow(LocalDateTime.now())
    /**
     * With transformLatest, a new mood id cancels work still running for the previous id.
     */
    private val weatherState = moodIdState.transformLatest(SecondaryMoodLambda(null, this)).stateInWhileSubscribed(viewModelScope, null)
    private val feelingDescriptionState = MutableStateFlow("")
    private val keyboardHeightState = MutableStateFlow(0.0f)
    private val backgroundImageState = MutableStateFlow<Uri?>(null)

    private val mediaServiceState by lazy(MediaServiceStateProvider(this))
    private val audioProgressState = MutableStateFlow(1f)
    private val blurAnimationFinishedState = MutableStateFlow(false)
    private val audioPlaybackState = MutableStateFlow<RecordingState>(RecordingState.IdleState)

    private val totalProgressState =
        combine(blurAnimationFinishedState, audioProgressState, AudioPlaybackStateLambda(3, null))
            .stateInWhileSubscribed(viewModelScope, AudioPlaybackState(0))

    /**
     * Health settings read as HealthSettings(0) until the stored value arrives. The three flows
     * below read as true in the meantime.
     */
    val healthSettings = settingsRepository.getHealthSettings().stateInWhileSubscribed(viewModelScope, HealthSettings(0))
    val healthEnabled = HealthEnabledFlow(healthSettings).stateInWhileSubscribed(viewModelScope, true)
    val shareStepsEnabled = ShareStepsEnabledFlow(healthSettings, 0).stateInWhileSubscribed(viewModelScope, true)
    val shareHeartRateEnabled = ShareHeartRateEnabledFlow(healthSettings, 0).stateInWhileSubscribed(viewModelScope, true)

    private val journalingState = settingsRepository.getCheckInSettings()
        .stateInWhileSubscribed(viewModelScope, lazy(DefaultCheckInSettingsProvider.INSTANCE).value)
    private val showLocationFlow = MutableStateFlow(false)
    private val selectedTagCountState = MutableStateFlow(0)
    private val selectedItemCountState = MutableStateFlow(0)
    private val enabledItemCountState = MutableStateFlow<Int?>(null)
    private val selectedTagsState = MutableStateFlow(0)
    /**
     * With mapLatest, a newer date cancels mapping still running for an older one. The mapping
     * runs on the IO dispatcher.
     */
    private val checkInDateTimeFlow = checkInDateState
        .mapLatest(IxmeRenActionHandler(null, this))
        .flowOn(Dispatchers.IO)
        .stateInWhileSubscribed(viewModelScope, LocalDateTime.now())

    private val aiSettings = AiSettingsFlowAdapter(reflectRepository.getAiSettings(), 0)
        .stateInWhileSubscribed(viewModelScope, true)

    private val journalingSettings = JournalingSettingsFlow(settingsRepository.getJournalingSettings(), 0)
        .stateInWhileSubscribed(viewModelScope, true)

    /**
     * This reads as false until the AI settings load, while aiSettings above starts as true.
     */
    private val aiGenerationEnabled = AiSuggestionFlow(reflectRepository.getAiSettings(), this)
        .stateInWhileSubscribed(viewModelScope, false)

    private val takeawaysGenerationUiState = ReflectionsFlow(reflectRepository.reflectionsState(), 0)
        .stateInWhileSubscribed(viewModelScope, emptyList())

    private val reflectSummaryUiState = ReflectSummaryFlow(reflectSummaryRepository.summaryState())
        .stateInWhileSubscribed(viewModelScope, emptyList())

    // Social Data
    private val currentUser = authUserService.currentUser()
        .stateInWhileSubscribed(viewModelScope, null)

    private val shareSettingsStateFlow = settingsRepository.getSharingPreferences()
        .stateInWhileSubscribed(viewModelScope, SharingPreferences(0))

    private val friendsListFlow = UserNameFlow(FriendsMapper(currentUser.filterNotNull(), 0), this)
        .stateInWhileSubscribed(viewModelScope, emptyList())

    /**
     * Friends are filtered against the sharing preferences. This starts as an empty list until
     * both sources emit.
     */
    private val selectableFriendsFlow = combine(friendsListFlow, shareSettingsStateFlow, EnabledItemFilterFlow(3, null))
        .stateInWhileSubscribed(viewModelScope, emptyList())

    /**
     * This starts at zero until the selectable friends and preferences are known.
     */
    private val shareSettingsFlow = combine(selectableFriendsFlow, shareSettingsStateFlow, SelectedFriendCountLambda(3, null))
        .stateInWhileSubscribed(viewModelScope, 0)

    private val showSharingPreferences = combine(shareSettingsStateFlow, friendsListFlow, ShowSharingPreferencesLambda(3, null))
        .stateInWhileSubscribed(viewModelScope, true)

    private val showPendingFlow = MutableStateFlow(0)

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
        weatherState,
        feelingDescriptionState,
        keyboardHeightState,
        backgroundImageState,
        audioPlaybackState,
        totalProgressState,
        checkInDateTimeFlow,
        healthEnabled,
        shareStepsEnabled,
        shareHeartRateEnabled,
        journalingState,
        selectedTagCountState,
        selectedItemCountState,
        selectedTagsState,
        showLocationFlow,
        enabledItemCountState,
        aiGenerationEnabled,
        takeawaysGenerationUiState,
        reflectSummaryUiState,
        aiSettings,
        journalingSettings,
        shareSettingsFlow,
        shareSettingsStateFlow,
        showSharingPreferences,
        ::mutateCheckInHealth,
        ::mutateTags,
        ::navToLorraNix,
        ::removeMood,
        ::onSetFeelingDescription,
        ::onSetKeyboardHeight,
        ::onSetBlurAnimationFinished,
        ::onSetBackgroundImage,
        ::onDeleteBackgroundImage,
        ::startRecording,
        ::stopRecording,
        ::updatePlaybackState,
        ::seekAudioProgress,
        ::deleteRecording,
        ::saveNewTag,
        ::navToYourTagsScreen,
        ::mutateCheckInDate,
        ::navToCheckInSettings,
        ::onRequestWeatherData,
        ::mutateWeatherInfo,
        ::navToReflect,
        ::popBackStack,
        ::onSaveCheckIn,
        ::onCheckInTaggingStarted,
        ::onCheckInDescriptionStarted,
        ::onObvaViaStarted,
        ::navToSharePreferences,
        events
    )

    /**
     * These collectors run in viewModelScope and stop when the view model is cleared.
     */
    init {
        customTagRepository.observeCustomTags()
            .onEach(TagUpdateCollector(null, this))
            .launchIn(viewModelScope)

        // Only non-null auth states reach the collector.
        authUserService.authState()
            .filterNotNull()
            .onEach(AuthStateCollector(null, this))
            .launchIn(viewModelScope)

        // The selection is cleared before collecting, so the collector below does not start from a
        // check-in left selected by an earlier screen.
        sharedCheckInRepository.setSelectedCheckIn(null)
        sharedCheckInRepository.selectedCheckIn()
            .onEach(SharedCheckInCollector(null, this))
            .launchIn(viewModelScope)
    }

    // Marks each custom tag as selected when a selected tag carries the same name
    private fun mapCustomTagsToSelections(tags: List<CustomTagEntity>, selectedTags: ArrayList<TagItem>): List<TagItem> =
        tags.map { entity ->
            val isSelected = selectedTags.count { it.name == entity.name } > 0
            TagItem(entity.tagId, entity.name, entity.type, isSelected)
        }.toList()

    /**
     * This suspends for as long as mediaState is being collected, so it needs its own coroutine.
     */
    private suspend fun collectMediaState() {
        mediaServiceHandler.mediaState.collect(PlaybackEventCollector(this))
    }

    /**
     * This stores whatever reflections the repository holds at call time under checkInId. An empty
     * list is saved as is.
     */
    private suspend fun persistReflections(checkInId: Long) {
        val reflections = reflectRepository.getReflections()
        reflectRepository.saveReflections(checkInId, reflections)
    }

    /**
     * The summary is saved together with the current reflections, so both are read at the same
     * moment for this checkInId.
     */
    private suspend fun persistReflectSummary(checkInId: Long) {
        val reflections = reflectRepository.getReflections()
        val summary = reflectSummaryRepository.getSummary()
        reflectSummaryRepository.saveSummary(checkInId, summary, reflections)
    }

    /**
     * This does nothing unless playback is in FinishedState, so the progress keeps its last value
     * in every other state.
     */
    private fun updateAudioProgress(duration: Long) {
        (audioPlaybackState.value as? RecordingState.FinishedState)?.let { state ->
            audioProgressState.update {
                // This is the ratio of duration to state.audio.progress, so 1500 against 3000
                // gives 0.5.
                duration.toFloat() / state.audio.progress
            }
        }
    }

    override fun popBackStack(route: String?, launchSingleTop: Boolean) {
        navigator.popBackStack(route, launchSingleTop)
    }

    override val navigationEvents
        get() = navigator.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) {
        navigator.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)

    override fun onCleared() {
        super.onCleared()
        // The editing check-in, reflections and summary live in repositories that outlive this
        // view model, so they are reset here and the next flow starts empty.
        checkInRepository.setEditingCheckIn(null)
        reflectRepository.setReflections(emptyList())
        reflectSummaryRepository.setSummary(emptyList())
        // viewModelScope is already cancelled when onCleared runs, so the player is released directly
        mediaServiceHandler.onPlayerEvent(PlayerEvent.Stop)
        // Stop is sent first, so the player is halted before its resources are freed.
        mediaServiceHandler.release()
    }

    fun popBackStack(route: String, inclusive: Boolean) {
        navigator.popBackStack(route, inclusive)
    }

    /**
     * One-off events sent to the screen, as opposed to state held in uiState.
     */
    sealed class UiEvent {
        data object OnDisplayGPSLocationSettings : UiEvent()
        data object OnRestartAudioService : UiEvent()
    }
}
