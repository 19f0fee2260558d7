/*
 * Runs the onboarding check-in step. It loads the mood named by a saved-state argument and holds
 * the description, the background image and the voice recording state, then hands them to the
 * screen as one Step4CheckInUiState together with callbacks. Stopping a recording loads the file
 * into the playback controller. On the first stop it also starts collecting player events, which
 * feed isPlaying and playbackProgress, and those two are combined into audioPlaybackState. Saving
 * builds a CheckIn from the current flows, and only a non-null result advances the journey, logs
 * analytics and navigates on. Clearing the view model stops and releases the player.
 */
package org.lanmenia.telviren.screens.onboarding.step4checkin

import android.app.Application
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import app.audio.AudioLoader
import app.audio.AudioPlaybackController
import app.audio.PlaybackState as AudioPlayerEvent
import app.audio.PlayerIntent
import app.checkin.recordvoice.AudioPlaybackState
import app.checkin.recordvoice.RecordingState
import app.checkin.recordvoice.deleteRecording
import app.checkin.recordvoice.stopRecording
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.onboarding.OnboardingRoutes
import app.repository.CheckInRepository
import app.repository.JourneyRepository
import app.repository.MoodRepository
import app.share.stateInWhileSubscribed
import app.util.BaseViewModel
import checkin.Step4CheckInUiState
import checkin.removeImage
import checkin.startRecording as startRecordingSuspend
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.data.local.entity.CheckIn
import java.net.URLDecoder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class Step4CheckInInViewModel(
    private val checkInRepo: CheckInRepository,
    private val journeyRepository: JourneyRepository,
    private val localAudioManager: AudioLoader,
    private val mediaServiceHandler: AudioPlaybackController,
    private val log: AnalyticsLogger,
    internal val application: Application,
    moodRepository: MoodRepository,
    state: SavedStateHandle,
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {
    /**
     * Any value type stored under "moodId" is turned into a string and URL-decoded as UTF-8. A
     * missing argument falls back to "", and that is what observeMood then receives.
     */
    private val moodId: String =
        state.get<Any?>("moodId")?.toString()?.let { URLDecoder.decode(it, "utf-8") }
            ?: ""
    private val description = MutableStateFlow("")
    internal val backgroundImage = MutableStateFlow<Uri?>(null)
    /**
     * getExternalFilesDir returns null when shared storage is unavailable, and in that case this
     * path, and so recordingPath's initial value, is null.
     */
    private val musicDirectoryPath by lazy {
        application.getExternalFilesDir(Environment.DIRECTORY_MUSIC)?.absolutePath
    }
    /** The folder a recording goes to (checkin/StartRecordingSuspend.kt), read on the first recording. */
    internal val recordingPath by lazy { MutableStateFlow(musicDirectoryPath) }

    /**
     * Progress is a fraction of the recording's duration. It starts at 1f, so the bar reads as
     * complete before any Progress event arrives.
     */
    private val playbackProgress = MutableStateFlow(1f)
    private val isPlaying = MutableStateFlow(false)
    /**
     * Guards against starting a second collector of the player's events when a later recording is
     * stopped.
     */
    private var observingMedia = false
    internal val playbackState = MutableStateFlow<RecordingState>(RecordingState.IdleState)
    /**
     * Pairs the two flows into one value for the screen. Until a subscriber appears it holds a
     * default AudioPlaybackState().
     */
    private val audioPlaybackState = isPlaying.combine(playbackProgress) { isPlaying, playbackProgress ->
        AudioPlaybackState(
            playbackProgress,
            isPlaying,
        )
    }.stateInWhileSubscribed(viewModelScope, AudioPlaybackState())
    /**
     * filterNotNull drops null lookups, so the state stays null until a mood is found. onEach logs
     * the view event for every emission while the flow is subscribed, not just the first one.
     */
    private val mood = moodRepository.observeMood(moodId).filterNotNull().onEach { mood: Mood ->
        log.logEvent(
            AnalyticsEvent.EDUCATION_STEP_VIEWED,
            mapOf("step" to "checkIn", "mood_name" to mood.name),
        )
    }.stateInWhileSubscribed(viewModelScope, null)

    /**
     * Bundles the flows and method references the screen binds to. The back action is
     * popBackStack, supplied by the NavEventSender delegate.
     */
    val actions = Step4CheckInUiState(
        mood = mood,
        description = description,
        backgroundImage = backgroundImage,
        playbackState = playbackState,
        audioPlaybackState = audioPlaybackState,
        onDescriptionChange = ::mutateDescription,
        onSetBackgroundImage = ::onSetBackgroundImage,
        onRemoveImage = ::onRemoveImage,
        onStartRecord = ::startRecording,
        onStopRecord = ::stopRecording,
        onPlayAudioPlayback = ::updatePlaybackState,
        onSeekAudioProgress = ::seekAudioProgress,
        onDeleteRecording = ::deleteRecording,
        onSaveClick = ::onSaveBtnClick,
        onBackCLick = ::popBackStack,
    )

    override fun onCleared() {
        super.onCleared()
        // viewModelScope is already cancelled here, so stop the player directly
        mediaServiceHandler.handleEvent(PlayerIntent.Stop.INSTANCE)
        mediaServiceHandler.release()
    }

    private suspend fun observeMediaState() {
        // collect suspends the calling coroutine for as long as events keeps emitting, so the
        // stopRecording launch that started it does not finish.
        mediaServiceHandler.events.collect {
            when (it) {

                is AudioPlayerEvent.Ready -> {
                    // A Ready event marks the audio as playing.
                    isPlaying.value = true
                }

                is AudioPlayerEvent.Progress -> {
                    updateProgress(it.progress)
                }

                is AudioPlayerEvent.Buffering -> Unit
                AudioPlayerEvent.Initial.INSTANCE -> Unit

                is AudioPlayerEvent.Playing -> {
                    isPlaying.value = it.isPlaying
                }
            }
        }
    }

    private fun updateProgress(totalTime: Long) {
        // Progress is only applied once a recording has finished, because the duration comes from
        // that state. For example, a Progress of 3000 with a duration of 6000 gives 0.5.
        if (playbackState.value is RecordingState.FinishedState)
            playbackProgress.value =
                totalTime.toFloat() / (playbackState.value as RecordingState.FinishedState).audio.duration
    }

    private fun mutateDescription(value: String) {
        description.value = value
    }

    /**
     * The Job is launched on uiContext and returned.
     */
    private fun startRecording() = viewModelScope.launch(uiContext) {
        startRecordingSuspend()
    }

    private fun stopRecording(duration: Long) {
        viewModelScope.launch(uiContext) {
            val audio = localAudioManager.stopRecording(duration)
            // The state is set before loadAudio, so Progress events from the new audio already
            // find a FinishedState to divide by.
            playbackState.value = RecordingState.FinishedState(audio, localAudioManager.loadAmplitudes(audio.path))
            mediaServiceHandler.loadAudio(audio.path)
            // Only the first stop starts collecting. Later stops reuse that collector and only
            // load the new path.
            if (!observingMedia) {
                observingMedia = true
                observeMediaState()
            }
        }
    }

    private fun updatePlaybackState() {
        viewModelScope.launch {
            mediaServiceHandler.handleEvent(PlayerIntent.PlayPause.INSTANCE)
        }
    }

    private fun seekAudioProgress(progress: Float) {
        viewModelScope.launch {
            mediaServiceHandler.handleEvent(PlayerIntent.UpdateProgress(progress))
        }
        playbackProgress.value = progress
    }

    private fun deleteRecording() {
        viewModelScope.launch {
            // Playback is stopped before the file is deleted, and the state returns to IdleState
            // only after both steps.
            mediaServiceHandler.handleEvent(PlayerIntent.Stop.INSTANCE)
            localAudioManager.deleteRecording()
            playbackState.value = RecordingState.IdleState
        }
    }

    private fun onSaveBtnClick() = viewModelScope.launch(uiContext) {
        // The photo URI is its string form, or empty when no image is set. The audio path is
        // filled only when a recording has finished, otherwise it is empty.
        val save = checkInRepo.saveCheckIn(
            CheckIn(moodId = moodId, comment = description.value, photoUri = backgroundImage.value?.toString().orEmpty(),
                audioRecordUri = (playbackState.value as? RecordingState.FinishedState)?.audio?.path.orEmpty()),
            null, emptyList(), 0, 0, 0,
        ) ?: return@launch
        // A null result skips the journey update, analytics and navigation (checkin/SaveCheckInCoroutine).
        journeyRepository.moveToNextStep()
        // tag_count comes from the saved result. included_photo and description_length read the
        // flows again at logging time.
        log.log(
            AnalyticsEvent.ONBOARDING_CHECK_IN_COMPLETED,
            mapOf("mood_name" to save.mood.name, "tag_count" to save.selectedTags.size, "included_photo" to (backgroundImage.value != null), "description_length" to description.value.length),
        )
        // Navigation to the success step happens only after the save and logging complete.
        navigateTo(OnboardingRoutes.onboardingStep5.route, false)
    }

    /**
     * Only replaces the selected URI and does not touch any file.
     */
    fun onSetBackgroundImage(uri: Uri) {
        backgroundImage.value = uri
    }

    fun onRemoveImage(uri: Uri) {
        viewModelScope.launch(uiContext) {
            // Deletes the copied image file (internal storage), then clears the selected image.
            removeImage(uri, this@Step4CheckInInViewModel)
        }
    }

    // The actions Step4CheckInUiState (Java) holds, one type each as it names them.
    fun interface MutateDescriptionFunction { operator fun invoke(value: String) }
    fun interface SetBackgroundImageFunction { operator fun invoke(uri: Uri) }
    fun interface RemoveImageFunction { operator fun invoke(uri: Uri) }
    fun interface StartRecordingFunction { operator fun invoke() }
    fun interface StopRecordingFunction { operator fun invoke(duration: Long) }
    fun interface UpdatePlaybackStateFunction { operator fun invoke() }
    fun interface SeekAudioProgressFunction { operator fun invoke(progress: Float) }
    fun interface DeleteRecordingFunction { operator fun invoke() }
    fun interface OnSaveBtnClickFunction { operator fun invoke() }
    fun interface PopBackStackFunction { operator fun invoke() }
}
