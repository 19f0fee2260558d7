/*
 * Shows a check-in's mood names above one set of controls chosen by the recording state: a record
 * button, a stop button, or the finished memo's waveform, play/pause, slider and delete. The
 * layout times the recording itself. The record click stores the wall-clock time, and the stop
 * click hands onStop the elapsed time. Playback progress shades the waveform and moves the slider.
 * Both report seeks through onUpdateAudioProgress, and the caller is expected to feed the new
 * progress back in.
 */
package app.checkin.recordvoice

import app.audio.Waveform
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import app.ui.buttons.IconTextButton
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood

/**
 * The voice memo panel of a check-in: the check-in's moods, then record (idle), stop (recording), or play/pause, a
 * seek bar and delete (recorded). [onStop] gets the recorded time in milliseconds.
 */
@Composable
fun RecordVoiceLayout(
    list: List<Mood>,
    modifier: Modifier = Modifier,
    voiceRecordingState: RecordingState,
    backgroundColor: Color,
    audioPlaybackState: AudioPlaybackState,
    onStart: () -> Unit,
    onStop: (Long) -> Unit,
    onUpdatePlaybackState: () -> Unit,
    onUpdateAudioProgress: (Float) -> Unit,
    onDelete: () -> Unit,
) {
    // Zero until the record button is pressed. A plain remember keeps it only while this
    // composable stays in composition.
    val recordingStartedAt = remember { mutableLongStateOf(0L) }
    Column(
        modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingMedium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // joinToString's default separator is a comma and a space, so two moods read as two names
        // with ", " between them.
        Text(
            list.joinToString { it.capitalizedName },
            style = AppTheme.typography.title,
            color = AppTheme.colors.primaryText,
        )
        // RecordingActive is matched by identity and FinishedState by type. Every other state
        // falls to the record button in the else branch.
        when (voiceRecordingState) {
            // For example, a start stored at 1,000,000 ms and a tap at 1,012,500 ms give onStop
            // 12,500.
            RecordingState.RecordingActive -> IconTextButton(
                iconRes = R.drawable.ic_pause,
                modifier = Modifier.testTag("recordVoiceStop"),
                text = stringResource(R.string.check_in_stop_voice),
                onClick = { onStop(System.currentTimeMillis() - recordingStartedAt.longValue) },
            )
            is RecordingState.FinishedState -> {
                // The memo's waveform (its amplitudes), shaded after the playback position; touching it seeks.
                Waveform(
                    amplitudes = voiceRecordingState.amplitudes,
                    waveColors = emptyList(),
                    modifier = Modifier.testTag("recordVoiceWaveform"),
                    style = Fill,
                    animationSpec = tween(500),
                    cornerRadius = 4.dp,
                    spacing = 2.dp,
                    progress = audioPlaybackState.progress,
                    touchable = true,
                    onProgressChange = onUpdateAudioProgress,
                )
                // The play/pause button keeps its natural width, and the slider, weighted 1f,
                // takes the rest of the row.
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // The icon and its spoken description both follow isPlaying. The caller
                    // decides what the tap toggles.
                    IconTextButton(
                        iconRes = if (audioPlaybackState.isPlaying) R.drawable.ic_pause else R.drawable.ic_play,
                        modifier = Modifier.testTag("recordVoicePlay"),
                        contentDescription = stringResource(if (audioPlaybackState.isPlaying) R.string.pause else R.string.play),
                        onClick = onUpdatePlaybackState,
                    )
                    // The slider's value is clamped to 0..1, but the waveform gets the progress
                    // unclamped.
                    Slider(
                        value = audioPlaybackState.progress.coerceIn(0f, 1f),
                        onValueChange = onUpdateAudioProgress,
                        modifier = Modifier.weight(1f),
                    )
                }
                // The label's argument is the memo's duration divided by 1000, so a duration of
                // 12,000 reads as 12.
                IconTextButton(
                    iconRes = R.drawable.ic_trash,
                    modifier = Modifier.testTag("recordVoiceDelete"),
                    text = stringResource(R.string.check_in_delete_voice, voiceRecordingState.audio.duration / 1000),
                    onClick = onDelete,
                )
            }
            else -> IconTextButton(
                iconRes = R.drawable.ic_mic_voice_24,
                modifier = Modifier.testTag("recordVoiceStart"),
                text = stringResource(R.string.check_in_record_voice),
                onClick = {
                    recordingStartedAt.longValue = System.currentTimeMillis()
                    onStart()
                },
            )
        }
    }
}
