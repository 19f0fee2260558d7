/*
 * Lays out the check-in flow's note page: the feeling's name, a note field, a media row for the
 * photo and voice memo, playback controls for a finished memo, and a Next button, with the camera
 * view stacked above them in one Box. The page keeps no check-in data of its own: the note, photo
 * URI, recording and playback states all come from the caller, and each user action goes back out
 * through a callback. The only local state is the recording start time and the camera state
 * holder. The start time is stamped when recording starts, so stopping can report the memo's
 * length in milliseconds.
 */
package checkinpages

import app.audio.Waveform
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.animation.core.tween
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.checkin.recordvoice.AudioPlaybackState
import app.checkin.recordvoice.RecordingState
import app.checkin.describe.RenderVoiceMessage
import app.checkin.describe.ValidationCollector
import app.camera.CustomCameraState
import app.camera.CustomCameraView
import camera.rememberUiStateHolder
import app.theme.AppTheme
import app.ui.buttons.IconTextButton
import coil.compose.rememberAsyncImagePainter
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood

/**
 * The note page of the check-in flow: what the user writes about the feeling, a photo (the first commit's
 * camera view: taken, or picked from the gallery there) and a voice memo (recorded here; once recorded it can be
 * played, paused and sought), then Next.
 */
@Composable
fun CheckInJournalPage(
    mood: Mood,
    note: String,
    autoFocus: Boolean,
    modifier: Modifier = Modifier,
    backgroundImage: Uri?,
    recordingState: RecordingState,
    playbackState: AudioPlaybackState,
    onNoteChange: (String) -> Unit,
    onNoteFocusChange: () -> Unit,
    onAddPhoto: (Uri) -> Unit,
    onDeletePhoto: () -> Unit,
    onStartRecording: () -> Unit,
    onStopRecording: (Long) -> Unit,
    onDeleteRecording: () -> Unit,
    onPlayRecording: () -> Unit,
    onSeekRecording: (Float) -> Unit,
    onNextClick: () -> Unit,
    onHeaderVisibilityChange: (Boolean) -> Unit,
) {
    // Remembered so the LaunchedEffect below and the text field's focusRequester modifier use the
    // same requester on every recomposition.
    val focusRequester = remember { FocusRequester() }
    // Epoch milliseconds of the latest recording start, 0 before the first one. Stopping subtracts
    // it from the current time: started at 10_000 and stopped at 13_500 gives 3_500 for
    // onStopRecording. It is not reset on stop or delete.
    val recordingStartedAt = remember { mutableLongStateOf(0L) }
    // One holder is shared by the media row (which opens the camera), the collector effect and
    // CustomCameraView at the end of the Box, so all three see the same camera state.
    val camera = rememberUiStateHolder()
    // Captured during composition because clearFocus is called later from the effect's callback,
    // outside composition.
    val focusManager = LocalFocusManager.current
    // Keyed on autoFocus, so it runs on first composition and again whenever the flag changes.
    // When the flag is false it does nothing.
    LaunchedEffect(autoFocus) {
        // requestFocus throws if the requester is not yet attached to a focusable node.
        // runCatching drops that failure, so the page still shows, just without focus.
        if (autoFocus) runCatching { focusRequester.requestFocus() }
    }
    // While the camera or its preview is open, the note loses focus and the flow's header and swipe are off.
    LaunchedEffect(camera) {
        // The collector runs in the effect's coroutine, which Compose cancels when the page leaves
        // composition. The header callback gets the negation of the open flag, so an open camera
        // hides the header.
        ValidationCollector(this, camera, { focusManager.clearFocus() }) { open -> onHeaderVisibilityChange(!open) }.collect()
    }
    // The camera view is declared after the Column, so it draws on top of the whole page while
    // open.
    Box(modifier) {
        // The spacing applies between every child, including the waveform and slider, which appear
        // only for a finished memo.
        Column(
            Modifier.statusBarsPadding().padding(horizontal = AppTheme.dimensions.horizontalPadding, vertical = 72.dp),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingMedium),
        ) {
            Text(mood.capitalizedName, style = AppTheme.typography.title, color = AppTheme.colors.primaryText)
            // A controlled field: it shows only the note passed in, so typed text appears only
            // after the caller stores it through onNoteChange. onNoteFocusChange fires each time
            // the field gains focus, not just the first time.
            OutlinedTextField(
                value = note,
                onValueChange = onNoteChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp)
                    .focusRequester(focusRequester)
                    .onFocusChanged { if (it.isFocused) onNoteFocusChange() }
                    .testTag("checkInNote"),
                placeholder = { Text(stringResource(R.string.check_in_note_placeholder)) },
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = AppTheme.colors.primaryText,
                    unfocusedTextColor = AppTheme.colors.primaryText,
                ),
            )
            // The row holds, in order: the media control, the delete-memo button for a finished
            // memo, and the delete-photo icon while a photo is set.
            Row(horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingMedium), verticalAlignment = Alignment.CenterVertically) {
                // Opening the camera is the only way this page sets a photo. The result returns
                // through CustomCameraView's onSaved.
                val pickImage = { camera.updateState(CustomCameraState.Opening) }
                // The start is stamped before the caller is told, so the stop branch always
                // measures from the latest start.
                val startRecording = {
                    recordingStartedAt.longValue = System.currentTimeMillis()
                    onStartRecording()
                }
                // The first commit's media row: the memo's record control (record, stop; once recorded: record
                // again), the photo slot (tap picks or replaces the photo) and, for a recorded memo, its player.
                RenderVoiceMessage(
                    mediaUri = backgroundImage,
                    isRecordingPaused = false, // this build's recorder has no pause
                    voiceRecordingState = recordingState,
                    finishedIconTint = mood.moodCategory.colors.firstOrNull() ?: AppTheme.colors.primaryText,
                    isPlaybackModeActive = recordingState is RecordingState.FinishedState,
                    onPlaceholderIconClick = pickImage,
                    onItemClick = { pickImage() },
                    onRecordAgainClick = {
                        when (recordingState) {
                            // While recording, a tap stops it and reports the elapsed
                            // milliseconds. On a finished memo it deletes the memo, then starts a
                            // new recording. In any other state it starts recording.
                            RecordingState.RecordingActive -> onStopRecording(System.currentTimeMillis() - recordingStartedAt.longValue)
                            is RecordingState.FinishedState -> { onDeleteRecording(); startRecording() }
                            else -> startRecording()
                        }
                    },
                    onOpenReflect = onPlayRecording,
                )
                // Smart cast: inside this branch recordingState is a FinishedState, so its audio
                // can be read.
                if (recordingState is RecordingState.FinishedState) {
                    // The label is formatted with the memo's duration divided by 1000.
                    IconTextButton(
                        iconRes = R.drawable.ic_trash,
                        modifier = Modifier.testTag("checkInDeleteVoice"),
                        text = stringResource(R.string.check_in_delete_voice, recordingState.audio.duration / 1000),
                        onClick = onDeleteRecording,
                    )
                }
                // The close icon shows only while a photo is set. After onDeletePhoto, it
                // disappears once the caller passes a null image.
                if (backgroundImage != null) {
                    Icon(
                        painter = painterResource(R.drawable.ic_close_x),
                        contentDescription = stringResource(R.string.close),
                        modifier = Modifier.size(24.dp).testTag("checkInDeletePhoto").clickable(onClick = onDeletePhoto),
                        tint = AppTheme.colors.primaryText,
                    )
                }
            }
            // Playback widgets exist only for a finished memo, so the amplitudes read below are
            // always present.
            if (recordingState is RecordingState.FinishedState) {
                // The memo's waveform (its amplitudes), shaded after the playback position; touching it seeks.
                Waveform(
                    amplitudes = recordingState.amplitudes,
                    waveColors = emptyList(),
                    modifier = Modifier.testTag("checkInVoiceWaveform"),
                    style = Fill,
                    animationSpec = tween(500),
                    cornerRadius = 4.dp,
                    spacing = 2.dp,
                    progress = playbackState.progress.let { if (it.isNaN()) 0f else it },
                    touchable = true,
                    onProgressChange = onSeekRecording,
                )
                // The waveform and the slider both report through onSeekRecording, so seeking with
                // either one moves both once the caller updates playbackState. Only the slider's
                // value is clamped to 0..1.
                Slider(
                    // a memo whose file reports no length gives no progress (NaN)
                    value = playbackState.progress.let { if (it.isNaN()) 0f else it.coerceIn(0f, 1f) },
                    onValueChange = onSeekRecording,
                    modifier = Modifier.fillMaxWidth().testTag("checkInSeekVoice"),
                )
            }
            // Next only forwards the tap. The page checks neither the note nor the media before
            // the flow moves on.
            Button(
                onClick = onNextClick,
                modifier = Modifier.fillMaxWidth().testTag("checkInJournalNext"),
                colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.content, contentColor = AppTheme.colors.background),
            ) {
                Text(stringResource(R.string.next))
            }
        }
        // The picture taken (or picked) and kept ("Use photo") is the check-in's photo; the camera closes then.
        CustomCameraView(
            stateHolder = camera,
            onSaved = { onAddPhoto(it); camera.updateState(CustomCameraState.Idle) },
            onRemoveImage = {},
        )
    }
}
