/*
 * Backs a voice-memo screen for one check-in: it records, plays back, seeks and deletes one audio
 * file and stores that file's path on the check-in. The repository's check-in stream loads any
 * saved recording into playbackState, and stopping a recording sets the same state. Each
 * FinishedState in playbackState writes its path back to the check-in and then follows the audio
 * handler's events, which drive isPlaying and playbackProgress. Those two flows combine into
 * audioPlaybackState, and uiState hands every stream and callback to the screen as one object.
 */
package org.lanmenia.telviren.screens.home.checkin.detail.edit.voice

import android.app.Application
import android.os.Environment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.audio.AudioPlaybackController as AudioServiceHandler
import app.audio.AudioLoader as LocalAudioManager
import app.audio.PlaybackState
import app.util.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.checkin.recordvoice.AudioPlaybackState
import app.checkin.recordvoice.RecordingState
import app.repository.CheckInRepository
import app.share.stateInWhileSubscribed
import app.checkin.recordvoice.deleteRecording
import app.checkin.recordvoice.stopRecording
import org.lanmenia.telviren.screens.home.checkin.detail.edit.voice.startRecording as restartAndRecord

/**
 * Every job and collector below runs in viewModelScope, so all of them are cancelled when the
 * ViewModel is cleared.
 */
@HiltViewModel
class RecordVoiceViewModel @Inject constructor(
    val application: Application,
    val checkInRepository: CheckInRepository,
    val localAudioManager: LocalAudioManager,
    val mediaServiceHandler: AudioServiceHandler,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<RecordVoiceViewModel.RecordVoiceEvent>(), NavigationHost by NavEventSender() {

    sealed class RecordVoiceEvent {
        data object OnRestartAudioService: RecordVoiceEvent()
    }

    // The argument may be stored as a string, so it is parsed rather than cast
    private val checkInId = savedStateHandle.get<Any>("checkInId").toString().toLongOrNull() ?: 0L

    /**
     * Emits the check-in while subscribed, starting from null; an emission equal to the previous
     * one is dropped, so it does not reload the audio. Any non-blank saved path is loaded into
     * playbackState.
     */
    val ixmeRen = checkInRepository.observeCheckIn(checkInId)
        .distinctUntilChanged()
        .onEach {
            val path = it?.checkIn?.audioRecordUri ?: ""
            if(!path.isNullOrBlank()) {
                loadAudioData(path)
            }
        }
        .stateInWhileSubscribed(viewModelScope, null)

    internal val audioDirectory by lazy {
        application.getExternalFilesDir(Environment.DIRECTORY_MUSIC)?.absolutePath
    }

    /**
     * Fraction of the recording already played; it stays at 1 until the handler reports a position
     * or the user seeks.
     */
    val playbackProgress = MutableStateFlow(1f)
    val isPlaying = MutableStateFlow(false)
    val playbackState = MutableStateFlow<RecordingState>(RecordingState.IdleState)

    val audioPlaybackState: StateFlow<AudioPlaybackState> =
        combine(
            isPlaying,
            playbackProgress
        ) { playing, progress ->
            AudioPlaybackState(progress, playing)
        }.stateInWhileSubscribed(viewModelScope, AudioPlaybackState())

    init {

        // Each FinishedState first saves its path, then flatMapLatest drops the earlier event
        // subscription and follows the handler's events for the new audio.
        playbackState.filterIsInstance<RecordingState.FinishedState>()
            .onEach { saveRecordingUri(it.audio.path) }
            .flatMapLatest { mediaServiceHandler.events }
            .onEach { event ->
                when (event) {
                    is PlaybackState.Buffering -> {
                        // Buffering and Progress both carry a position, which becomes a fraction
                        // of the loaded duration.
                        updatePlaybackProgress(event.progress)
                    }

                    is PlaybackState.Playing -> {
                        isPlaying.update { event.isPlaying }
                    }

                    is PlaybackState.Progress -> {
                        updatePlaybackProgress(event.progress)
                    }
                }
            }.launchIn(viewModelScope)

    }

    /**
     * A blank path or a file that is not there resets the screen to idle and frees the player;
     * otherwise the file and its amplitudes become FinishedState and the player loads the same
     * path.
     */
    private fun loadAudioData(path: String?) {
        viewModelScope.launch {
            if(path.isNullOrBlank() || !localAudioManager.audioPathExists(path)) {
                playbackState.update { RecordingState.IdleState }
                mediaServiceHandler.releaseResources()
            } else {
                playbackState.update { RecordingState.FinishedState(localAudioManager.loadAudioData(path), localAudioManager.loadAmplitudes(path)) }
                mediaServiceHandler.loadAudio(path)
            }
        }
    }

    /**
     * Does nothing until the check-in has been emitted, because ixmeRen.value starts as null.
     */
    private suspend fun saveRecordingUri(path: String) {
        ixmeRen.value?.checkIn?.copy(audioRecordUri = path)?.let {
            checkInRepository.insertCheckIn(it)
        }
    }

    private fun updatePlaybackProgress(position: Long) {
        val state = playbackState.value
        if(state is RecordingState.FinishedState) {
            // Positions are ignored unless audio is loaded; a position of 1500 with a duration of
            // 3000 gives 0.5.
            playbackProgress.update { position.toFloat() / state.audio.duration }
        }
    }

    /**
     * Bundles the screen's streams and callbacks; the private methods below are reached from
     * outside only through these references.
     */
    val uiState = RecordVoiceUiState(
        checkInDetail = ixmeRen,
        voiceRecordingState = playbackState,
        audioPlaybackState = audioPlaybackState,
        eventsFlow = eventFlow.filterIsInstance(),
        onStart = ::startRecording,
        onStop = ::stopRecording,
        onUpdatePlaybackState = ::updatePlaybackState,
        onUpdateAudioProgress = ::seekAudioProgress,
        onDelete = ::deleteRecording,
        onBackClick = { this.popBackStack() }
    )

    private fun startRecording() = viewModelScope.launch {
        restartAndRecord()
    }

    private fun stopRecording(durationMs: Long) {
        // A stop that arrives after a recording has finished is ignored, so the finished audio is
        // not replaced.
        if(playbackState.value !is RecordingState.FinishedState) {
            viewModelScope.launch(uiContext) {
                val audio = localAudioManager.stopRecording(durationMs)
                // Recordings of 500 ms or less are discarded: the screen goes back to idle
                if (durationMs <= 500) {
                    playbackState.update { RecordingState.IdleState }
                    return@launch
                }
                // The memo's waveform: its amplitudes are read on IO (app/recordvoice/StopRecordingCoroutine).
                val amplitudes = localAudioManager.loadAmplitudes(audio.path)
                // Setting FinishedState also triggers the collector in init, which saves this path
                // to the check-in.
                playbackState.update { RecordingState.FinishedState(audio, amplitudes) }
                mediaServiceHandler.loadAudio(audio.path)
            }
        }
    }

    private fun updatePlaybackState() {
        viewModelScope.launch {
            mediaServiceHandler.playPause()
        }
    }

    private fun seekAudioProgress(progress: Float) {
        // The seek runs in its own coroutine, while playbackProgress below is set immediately,
        // without waiting for the seek or a Progress event.
        viewModelScope.launch { mediaServiceHandler.seekTo(progress) }
        playbackProgress.update { progress }
    }

    /**
     * The player is released before the recording is removed, and the check-in's path is cleared
     * before the screen returns to idle.
     */
    private fun deleteRecording() {
        viewModelScope.launch {
            mediaServiceHandler.releaseResources()
            localAudioManager.deleteRecording()
            // The check-in no longer names the deleted file.
            saveRecordingUri("")
            playbackState.update { RecordingState.IdleState }
        }
    }
}
