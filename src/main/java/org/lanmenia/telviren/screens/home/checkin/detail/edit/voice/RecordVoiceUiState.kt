/*
 * Bundles the state flows and callbacks that RecordVoiceScreenContent reads and invokes, so the
 * composable needs only this holder and not the view model.
 */
package org.lanmenia.telviren.screens.home.checkin.detail.edit.voice

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import app.checkin.recordvoice.AudioPlaybackState
import app.checkin.recordvoice.RecordingState

/**
 * The screen reads voiceRecordingState through collectAsState and also hands that State to
 * VoiceStopObserver; all the other members are only read or called.
 */
data class RecordVoiceUiState(
    val checkInDetail: StateFlow<CheckInAndDetails?>,
    val voiceRecordingState: MutableStateFlow<RecordingState>, // not static data but recording state
    val audioPlaybackState: StateFlow<AudioPlaybackState>,
    val eventsFlow: Flow<RecordVoiceViewModel.RecordVoiceEvent>,
    val onStart: () -> Unit,
    val onStop: (Long) -> Unit,
    val onUpdatePlaybackState: () -> Unit,
    val onUpdateAudioProgress: (Float) -> Unit,
    val onDelete: () -> Unit,
    val onBackClick: () -> Unit,
)
