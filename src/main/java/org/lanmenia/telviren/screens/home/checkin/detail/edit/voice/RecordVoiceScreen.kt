/*
 * Renders the voice-recording sheet: a full-screen box that holds a rounded surface column pinned
 * to the bottom, with RecordVoiceLayout inside it. RecordVoiceScreenContent collects the flows in
 * RecordVoiceUiState and keeps AudioMediaService in step with the recording state. The service
 * runs as a foreground service while recording is active or finished, and is stopped otherwise or
 * when an OnRestartAudioService event arrives. While recording, taps outside the sheet are ignored
 * and vertical drags are swallowed. Otherwise a tap outside calls onBackClick, just as the system
 * back does.
 */
package org.lanmenia.telviren.screens.home.checkin.detail.edit.voice

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavHostController
import app.navigation.handleNavigation
import org.lanmenia.telviren.util.audio.AudioMediaService
import app.checkin.recordvoice.RecordVoiceLayout
import app.checkin.recordvoice.RecordingState
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.share.clickableComposed
import app.share.startForegroundServiceSafely

/**
 * Width in dp given to the recording layout; it becomes a Dp only at the use site through .dp.
 */
val ContentWidth = 240f

@Composable
fun RecordVoiceScreen(
    navController: NavHostController,
    model: RecordVoiceViewModel,
) {
    // Gets the view model through Hilt, draws the content from its uiState, then passes the nav
    // controller to handleNavigation.
    val viewModel: RecordVoiceViewModel = hiltViewModel()
    val uiState = viewModel.uiState
    RecordVoiceScreenContent(uiState)
    viewModel.handleNavigation(navController)

}

@Composable
fun RecordVoiceScreenContent(uiState: RecordVoiceUiState) {
    // This stays null until the check-in is loaded, and the sheet body below is drawn only once it
    // is non-null.
    val checkInDetail by
    uiState.checkInDetail.collectAsState()
    // The State object itself is kept, not just its value, because the observer made once in the
    // DisposableEffect must read the current recording state later rather than a value captured at
    // registration.
    val voiceRecordingState = uiState.voiceRecordingState.collectAsState()
    val voiceRecordingStateData by voiceRecordingState
    val audioPlaybackState by uiState.audioPlaybackState.collectAsState()

    val currentActivity = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the flow and the lifecycle owner, so the lifecycle-bound wrapper is rebuilt only
    // when one of them changes; it delivers events only while the lifecycle is at least STARTED.
    val eventFlow = remember(uiState.eventsFlow, lifecycleOwner) {
        uiState.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    // store if currently recording or not
    val isRecording = remember(voiceRecordingStateData) {
        // Only RecordingActive counts as recording; a finished or any other state leaves the sheet
        // dismissible by tap.
        voiceRecordingStateData == RecordingState.RecordingActive
    }

    // Launched once when the screen enters composition and cancelled when it leaves.
    LaunchedEffect(Unit) {
        eventFlow
            .collect {
                // Only stops the service; the state-keyed effect below starts it again when the
                // state changes to RecordingActive or a finished state.
                if (it == RecordVoiceViewModel.RecordVoiceEvent.OnRestartAudioService) {
                    currentActivity.stopService(
                        Intent(currentActivity, AudioMediaService::class.java)
                    )
                }
            }
    }

    LaunchedEffect(voiceRecordingStateData) { // starts audio service if needed
        // FinishedState is matched by type, so every finished variant keeps the service running,
        // while RecordingActive is compared by equality.
        if (voiceRecordingStateData is RecordingState.FinishedState
            || voiceRecordingStateData == RecordingState.RecordingActive
        ) {
            currentActivity.startForegroundServiceSafely(
                Intent(
                    currentActivity,
                    AudioMediaService::class.java
                )
            )
        } else {
            // Any other state, such as one before recording has started, stops the service.
            currentActivity.stopService(
                Intent(
                    currentActivity,
                    AudioMediaService::class.java
                )
            )
        }
    }

    // The observer is registered once for the screen's lifetime and removed on dispose, so it
    // never outlives the composition.
    DisposableEffect(Unit) {
        val observer = VoiceStopObserver(uiState, voiceRecordingState)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // System back always calls onBackClick, even while recording, unlike the outside tap below.
    BackHandler(
        onBack = (uiState.onBackClick)
    )

    // Built step by step so the outside click is added only when not recording; the drag consumer
    // is always attached last.
    var boxModifier = Modifier
        .fillMaxSize()

    if (!isRecording) { // click to leave only if not recording
        boxModifier = boxModifier.clickableComposed(true) {
            (uiState.onBackClick)()
        }
    }

    // consumes drag gestures while recording
    boxModifier = boxModifier.pointerInput(isRecording) {
        // When not recording, the block returns at once and drags pass through; keying on
        // isRecording restarts the block whenever the flag flips.
        if (isRecording) {
            detectVerticalDragGestures { _, _ -> }
        }
    }

    // BottomCenter pins the sheet to the bottom, leaving the rest of the box as the tap area that
    // leaves the screen.
    Box(
        modifier = boxModifier,
        contentAlignment = Alignment.BottomCenter,
    ) {
        Column(
            modifier = Modifier
                .background(
                    color = LocalAppColorPalette.current.surface,
                    shape = RoundedCornerShape(
                        topStart = LocalAppDimensions.current.cornerRadius,
                        topEnd = LocalAppDimensions.current.cornerRadius,
                    ),
                )
                .padding(vertical = LocalAppDimensions.current.verticalPadding)
                .fillMaxWidth()
                // consumes clicks so they don't reach the outer box
                .clickableComposed(true) {},
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Every callback is forwarded unchanged from uiState, so the layout triggers view
            // model actions directly.
            checkInDetail?.let { checkIn ->
                RecordVoiceLayout(
                    list = checkIn.listMoods,
                    modifier = Modifier
                        .fillMaxWidth()
                        .width(ContentWidth.dp),
                    voiceRecordingState = voiceRecordingStateData,
                    backgroundColor = LocalAppColorPalette.current.background,
                    audioPlaybackState = audioPlaybackState,
                    onStart = (uiState.onStart),
                    onStop = (uiState.onStop),
                    onUpdatePlaybackState = (uiState.onUpdatePlaybackState),
                    onUpdateAudioProgress = (uiState.onUpdateAudioProgress),
                    onDelete = (uiState.onDelete),
                )
            }
        }
    }

}
