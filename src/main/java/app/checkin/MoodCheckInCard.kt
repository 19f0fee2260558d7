/*
 * Lays out the check-in card as a column of controls. All check-in state is hoisted: note,
 * recording, playback, progress and image come in as parameters, and every change goes back out
 * through a callback. The card itself keeps only a focus requester and the time the record button
 * was tapped, which it uses to report the memo's length on stop. Picked photos are copied into app
 * storage before being handed to the caller. The voice controls switch on recordingState, and
 * playerState.isPlaying decides which progress value the waveform and slider show.
 */
package app.checkin

import app.audio.Waveform
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.animation.core.tween
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.checkin.recordvoice.AudioPlaybackState
import app.checkin.recordvoice.RecordingState
import app.theme.AppTheme
import app.ui.buttons.IconTextButton
import coil.compose.rememberAsyncImagePainter
import moodlist.TagItem
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.util.ComposeFileProvider

/**
 * The check-in card of the onboarding check-in step, at the bottom of the screen over the mood image: the mood, a note
 * (the card expands while it is edited: [onExpandedChange]), a photo, a voice memo (record, then play, seek or
 * delete it), Save and Skip. Its content shows once [visible] (the mood's entrance has ended).
 */
@Composable
fun MoodCheckInCard(
    mood: Mood,
    note: String,
    visible: Boolean,
    modifier: Modifier = Modifier,
    autoFocus: Boolean,
    backgroundImage: Uri?,
    recordingState: RecordingState,
    playerState: AudioPlaybackState,
    progress: Float,
    tags: List<TagItem>,
    onNoteChange: (String) -> Unit,
    onProgressChange: (Float) -> Unit,
    onStartRecording: () -> Unit,
    onExpandedChange: (Boolean) -> Unit,
    onStopRecording: (Long) -> Unit,
    onPlay: () -> Unit,
    onPause: () -> Unit,
    onSeek: (Float) -> Unit,
    onDeleteRecording: () -> Unit,
    onSetBackgroundImage: (Uri) -> Unit,
    onRemoveImage: (Uri) -> Unit,
    onSave: () -> Unit,
    onSkip: () -> Unit,
) {
    // This is attached to the note field so the LaunchedEffect below can focus it once the card
    // appears.
    val focusRequester = remember { FocusRequester() }
    // This holds the wall-clock time of the record tap; stopping subtracts it, e.g. a tap at
    // 10_000 ms and a stop at 13_500 ms report 3500. It lives only in remember, not saved state.
    val recordingStartedAt = remember { mutableLongStateOf(0L) }
    // The context is needed to copy the picked image into the app's files.
    val context = LocalContext.current
    // The check-in keeps a copy in the app's files (a picker's uri is readable only for a while), as the camera's
    // gallery does; when the copy fails the picked uri is kept.
    val pickPhoto = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) onSetBackgroundImage(ComposeFileProvider.ImageFileUtils.copyImageToInternal(uri, "check_in_image_", context) ?: uri)
    }
    // Keyed on both flags, the effect reruns when the content appears. requestFocus throws while
    // the requester is not yet attached to a composed node, so a failure is dropped and not
    // retried until a key changes.
    LaunchedEffect(visible, autoFocus) {
        if (visible && autoFocus) runCatching { focusRequester.requestFocus() }
    }
    // BottomCenter pins the card to the bottom of whatever area the caller's modifier gives.
    Box(modifier, contentAlignment = Alignment.BottomCenter) {
        // While hidden, the content leaves composition, so the note field and its focus target
        // exist only while visible.
        AnimatedVisibility(visible) {
            // Only the top corners are rounded. Because background comes before
            // navigationBarsPadding, the surface colour extends under the navigation bar while the
            // controls stay above it.
            Column(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = AppTheme.dimensions.cornerRadius, topEnd = AppTheme.dimensions.cornerRadius))
                    .background(AppTheme.colors.surface)
                    .navigationBarsPadding()
                    .padding(AppTheme.dimensions.horizontalPadding),
                verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingMedium),
            ) {
                Text(mood.capitalizedName, style = AppTheme.typography.title, color = AppTheme.colors.primaryText)
                // The tag line appears only when there are tags, with names joined by " · ", e.g.
                // Work and Sleep become "Work · Sleep".
                if (tags.isNotEmpty()) {
                    Text(tags.joinToString(" · ") { it.name }, color = AppTheme.colors.primaryText)
                }
                // The field's height is fixed at 120dp. Gaining focus reports true to
                // onExpandedChange and losing it reports false, so the caller's expanded state
                // follows the keyboard focus.
                OutlinedTextField(
                    value = note,
                    onValueChange = onNoteChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(120.dp)
                        .focusRequester(focusRequester)
                        .onFocusChanged { onExpandedChange(it.isFocused) }
                        .testTag("step4Note"),
                    placeholder = { Text(stringResource(R.string.check_in_note_placeholder)) },
                )
                Row(horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingMedium), verticalAlignment = Alignment.CenterVertically) {
                    // The picker is limited to images; a cancelled pick returns null and changes
                    // nothing.
                    IconTextButton(
                        iconRes = R.drawable.ic_gallery,
                        text = stringResource(R.string.check_in_add_photo),
                        onClick = { pickPhoto.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) },
                    )
                    // The voice controls depend on the recording state: an active recording shows
                    // Stop, a finished one shows play/pause and delete, and any other state shows
                    // Record, which stores the start time before calling onStartRecording.
                    when (recordingState) {
                        // The length passed on is measured from the record tap to this tap, not
                        // taken from the recorder.
                        RecordingState.RecordingActive -> IconTextButton(
                            iconRes = R.drawable.ic_pause,
                            modifier = Modifier.testTag("step4StopVoice"),
                            text = stringResource(R.string.check_in_stop_voice),
                            onClick = { onStopRecording(System.currentTimeMillis() - recordingStartedAt.longValue) },
                        )
                        is RecordingState.FinishedState -> {
                            // The one isPlaying flag picks the icon, the label and the callback,
                            // so they cannot disagree.
                            IconTextButton(
                                iconRes = if (playerState.isPlaying) R.drawable.ic_pause else R.drawable.ic_play_arrow,
                                text = stringResource(if (playerState.isPlaying) R.string.pause else R.string.play),
                                onClick = if (playerState.isPlaying) onPause else onPlay,
                            )
                            // The label gets the duration divided by 1000 with integer division,
                            // e.g. 3999 gives 3.
                            IconTextButton(
                                iconRes = R.drawable.ic_trash,
                                modifier = Modifier.testTag("step4DeleteVoice"),
                                text = stringResource(R.string.check_in_delete_voice, recordingState.audio.duration / 1000),
                                onClick = onDeleteRecording,
                            )
                        }
                        else -> IconTextButton(
                            iconRes = R.drawable.ic_mic_voice_24,
                            modifier = Modifier.testTag("step4RecordVoice"),
                            text = stringResource(R.string.check_in_record_voice),
                            onClick = {
                                recordingStartedAt.longValue = System.currentTimeMillis()
                                onStartRecording()
                            },
                        )
                    }
                }
                // The waveform and slider exist only for a finished memo. Both show the player's
                // progress while it plays, otherwise the progress parameter the caller holds for
                // seeking.
                if (recordingState is RecordingState.FinishedState) {
                    // The memo's waveform (its amplitudes), shaded after the playback position; touching it seeks.
                    Waveform(
                        amplitudes = recordingState.amplitudes,
                        waveColors = emptyList(),
                        modifier = Modifier.testTag("step4VoiceWaveform"),
                        style = Fill,
                        animationSpec = tween(500),
                        cornerRadius = 4.dp,
                        spacing = 2.dp,
                        progress = if (playerState.isPlaying) playerState.progress else progress,
                        touchable = true,
                        onProgressChange = onSeek,
                    )
                    // The slider follows the player while it plays; dragging it seeks.
                    Slider(
                        value = if (playerState.isPlaying) playerState.progress else progress,
                        onValueChange = onProgressChange,
                        onValueChangeFinished = { onSeek(progress) },
                    )
                }
                // A thumbnail appears only once an image is set, with a close icon laid over its
                // corner.
                if (backgroundImage != null) {
                    Box {
                        Image(
                            painter = rememberAsyncImagePainter(backgroundImage),
                            contentDescription = null,
                            modifier = Modifier.size(96.dp).clip(RoundedCornerShape(AppTheme.dimensions.cornerRadius)),
                            contentScale = ContentScale.Crop,
                        )
                        // The close icon passes the same uri back so the caller knows which image
                        // to drop; clickable comes after size, so the touch area is the 24dp icon.
                        Icon(
                            painter = painterResource(R.drawable.ic_close_x),
                            contentDescription = stringResource(R.string.close),
                            modifier = Modifier.align(Alignment.TopEnd).padding(4.dp).size(24.dp)
                                .clickable { onRemoveImage(backgroundImage) },
                            tint = AppTheme.colors.primaryText,
                        )
                    }
                }
                // Save uses the content colour as its fill with background-coloured text, the
                // reverse of the card's surface.
                Button(
                    onClick = onSave,
                    modifier = Modifier.fillMaxWidth().testTag("step4Save"),
                    colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.content, contentColor = AppTheme.colors.background),
                ) {
                    Text(stringResource(R.string.save))
                }
                // Skip is centred with the column's align, unlike the full-width Save above it.
                TextButton(onClick = onSkip, modifier = Modifier.align(Alignment.CenterHorizontally).testTag("step4Skip")) {
                    Text(stringResource(R.string.skip_button), color = AppTheme.colors.primaryText)
                }
            }
        }
    }
}
