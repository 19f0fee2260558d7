/*
 * Draws an audio row: a coloured, padded strip holding an AudioWaveform and, optionally, a time
 * label. Both are driven by the caller's progress fraction. The label shows the full duration
 * while progress is 0 and the elapsed time otherwise, derived from LocalAudio.duration times
 * progress. Its text is tinted with the same colour list the waveform receives. Seek positions go
 * out through onSeek, and the end of a progress change goes out through onDragStart.
 */
package app.audio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LocalAppDimensions
import app.format.formatDuration
import app.theme.appColors
import app.theme.appTypography
import app.theme.spacing

/**
 * A fixed label width keeps the weighted waveform from resizing as the time text changes length.
 */
val TimeLabelWidth = 36.dp

// region - Waveform -
@Composable
fun Waveform(
    audio: LocalAudio?,
    enabled: Boolean,
    progress: Float,
    brushes: ArrayList<Color>,
    amplitudes: List<Float>,
    modifier: Modifier,
    touchable: Boolean,
    color: Color,
    spikeWidth: Dp,
    showDuration: Boolean,
    onPlayClick: (() -> Unit)?,
    onPause: (() -> Unit)?,
    onSeek: (newProgress: Float) -> Unit,
    onDragStart: () -> Unit,
) {
    val bh = LocalAppDimensions.current.waveformSpikeWidth
    // Keyed on audio, so the value is only recomputed when a different LocalAudio arrives; null
    // gives 0.
    val totalDuration = remember(audio) { mutableLongStateOf(if (audio != null) audio.duration.toLong() else 0L) }
    // Duration 90000 at progress 0.25 gives 22500; the fraction is truncated toward zero by
    // toLong.
    val elapsedDuration = (totalDuration.longValue * progress).toLong()
    val textColor = MaterialTheme.appColors.text
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Carries the background and padding; weight(1f) lets it take the outer row's width.
        Row(
            modifier = Modifier
                .weight(1f)
                .height(MaterialTheme.spacing.playerHeight)
                .background(color, RectangleShape)
                .padding(horizontal = MaterialTheme.spacing.medium, vertical = MaterialTheme.spacing.small),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Keyed on onSeek, so AudioWaveform receives the same lambda instance across
            // recompositions until onSeek itself changes.
            val onProgressChange = remember(onSeek) { { newProgress: Float -> onSeek(newProgress) } }
            AudioWaveform(
                amplitudes = amplitudes,
                colors = brushes,
                modifier = Modifier
                    .height(MaterialTheme.spacing.waveformHeight)
                    .weight(1f),
                onProgressChangeFinished = onDragStart,
                spikeWidth = spikeWidth,
                progress = progress,
                touchable = touchable,
                onProgressChange = onProgressChange,
            )
            if (showDuration) Text(
                text = if (progress == 0f) { formatDuration(totalDuration.longValue) } else { formatDuration(elapsedDuration) },
                modifier = Modifier
                    .width(TimeLabelWidth)
                    // Offscreen layer so the gradient only tints the drawn text
                    .graphicsLayer(alpha = 0.99f)
                    .drawWithCache {
                        // An empty colour list falls back to a flat gradient of textColor, so the
                        // label still renders in the theme text colour.
                        val brush = Brush.horizontalGradient(brushes.ifEmpty { listOf(textColor, textColor) })
                        onDrawWithContent {
                            drawContent()
                            // SrcAtop draws the gradient only where the text has already been
                            // drawn, leaving the rest of the label transparent.
                            drawRect(brush, blendMode = BlendMode.SrcAtop)
                        }
                    },
                style = MaterialTheme.appTypography.bodySmall,
            )
        }
    }
}
// endregion - Waveform -
