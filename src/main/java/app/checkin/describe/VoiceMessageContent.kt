/*
 * Renders a voice-message row of up to three tiles, each sized to voiceIconSize: a recording
 * control, then the media itself or a placeholder, then an open button. The first tile's icon,
 * tint and background are derived from the recording state and the pause flag. Taps on every tile
 * are handed to caller lambdas, so the caller owns all recording and navigation behaviour.
 */
package app.checkin.describe

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.lanmenia.telviren.R
import app.checkin.recordvoice.RecordingState
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import app.ui.IconLabelRow
import coil.compose.rememberAsyncImagePainter

/**
 * Shared by every tile so the row's items line up at the same size.
 */
private val voiceIconSize = 60.dp

@Composable
fun RenderVoiceMessage(
    mediaUri: Uri?,
    isRecordingPaused: Boolean,
    voiceRecordingState: RecordingState,
    finishedIconTint: Color,
    isPlaybackModeActive: Boolean,
    onPlaceholderIconClick: () -> Unit,
    onItemClick: (Uri?) -> Unit,
    onRecordAgainClick: (() -> Unit)?,
    onOpenReflect: () -> Unit
) {
    val isFinished = voiceRecordingState is RecordingState.FinishedState
    // The pause flag outranks the finished state. Finished and not paused gives the finished icon.
    // Paused in any state gives the play icon. Active and not paused gives the mic icon.
    val recordAgainIcon = if (isFinished && !isRecordingPaused) {
        R.drawable.ic_voice_finished
    } else if (isRecordingPaused) {
        R.drawable.ic_play
    } else {
        R.drawable.ic_mic_voice_24
    }
    // A finished recording uses the caller's tint, everything else the palette's accent
    val iconTint = if (isFinished && !isRecordingPaused) finishedIconTint else LocalAppColorPalette.current.accentEnd
    // False only when recording is active and paused. For example, RecordingActive with
    // isRecordingPaused true hides the background, while RecordingActive with it false shows it.
    val showNotRecording = voiceRecordingState != RecordingState.RecordingActive || !isRecordingPaused
    Row(
        horizontalArrangement = Arrangement.spacedBy(AppDimensions.current.itemSpacing)
    ) {
        IconLabelRow(
            icon = recordAgainIcon,
            modifier = Modifier.size(voiceIconSize),
            iconTint = iconTint,
            backgroundColor = LocalAppColorPalette.current.surfaceB,
            showBackground = showNotRecording,
            contentDescription = stringResource(R.string.rec_not_recording_label),
            onIconClick = onRecordAgainClick
        )
        if (mediaUri != null) {
            // Clip comes before clickable, so the press indication stays inside the rounded
            // corners. The click lambda captures the non-null mediaUri, so onItemClick gets a Uri
            // here even though its parameter type allows null.
            Image(
                painter = rememberAsyncImagePainter(mediaUri),
                contentDescription = null,
                modifier = Modifier
                    .size(voiceIconSize)
                    .clip(RoundedCornerShape(AppDimensions.current.cornerRadius))
                    .clickable { onItemClick(mediaUri) },
                contentScale = ContentScale.Crop
            )
        } else {
            // Placeholder shown when there is no media. Its tap goes to onPlaceholderIconClick
            // rather than onItemClick.
            IconLabelRow(
                icon = R.drawable.ic_clear_bg,
                modifier = Modifier.size(voiceIconSize),
                iconTint = LocalAppColorPalette.current.accentEnd,
                backgroundColor = LocalAppColorPalette.current.surfaceB,
                contentDescription = stringResource(R.string.rec_empty_message_label),
                onIconClick = onPlaceholderIconClick
            )
        }
        // Third tile is composed only while playback mode is active, so the row has two tiles
        // otherwise.
        if (isPlaybackModeActive) {
            IconLabelRow(
                icon = R.drawable.ic_open_in_new,
                modifier = Modifier.size(voiceIconSize),
                iconTint = LocalAppColorPalette.current.accentEnd,
                backgroundColor = LocalAppColorPalette.current.surfaceB,
                contentDescription = stringResource(R.string.rec_open_in_player_button_label),
                onIconClick = onOpenReflect
            )
        }
    }
}
