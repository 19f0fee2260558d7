/*
 * Draws a chapter-marked seek bar. The chapter positions split the playback length into parts, and
 * each part is drawn as a rounded track piece whose width is proportional to its length. A Slider
 * is laid over these pieces in a centered Box so that its thumb moves across them. renderChapters
 * works out the total and the part lengths, then calls drawTrack once per part. Slider drags go
 * straight to onSeek.
 */
package app.playback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.player.SeekLambda
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions

private const val PADDING = 8f
private const val GAP = 4f // track height

/**
 * Draws one chapter piece as a bar GAP dp tall in accentEnd with rounded corners; its width comes
 * from the caller's modifier, here a Row weight.
 */
@Composable
fun drawTrack(modifier: Modifier) {
    val palette = LocalAppColorPalette.current
    val appDims = LocalAppDimensions.current
    Box(
        modifier = modifier
            .background(palette.accentEnd, RoundedCornerShape(appDims.cornerRadius))
            .height(GAP.dp)
            .clip(RoundedCornerShape(appDims.cornerRadius))
    )
}

@Composable
fun renderChapters(
    position: Long,
    duration: Long,
    chapters: List<Long>,
    onSeek: SeekLambda
) {
    // With a zero duration the position is used as the length, kept at least 1 so the slider range
    // 0..total never collapses; for example, duration 0 and position 0 give total 1.
    val total = if (duration == 0L) position.coerceAtLeast(1L) else duration
    // lengths of the parts between chapter marks, empty parts dropped
    val durations = remember(chapters, total) {
        // Example: chapters [30, 60] with total 100 give points [0, 30, 60, 100] and parts [30,
        // 30, 40]; a mark at 0, a repeated mark or a mark past total gives a zero or negative
        // part, which the filter removes.
        val points = listOf(0L) + chapters + total
        points.zipWithNext { a, b -> b - a }.filter { it > 0L }
    }

    val appDims = LocalAppDimensions.current
    val palette = LocalAppColorPalette.current
    Column {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = PADDING.dp)
            ) {
                // Each part's weight is its percentage of total, so 30 of 100 gives 30; only the
                // ratios between weights set the widths.
                durations.forEach { item ->
                    var weight = (item * 100f / total)
                    // Row weights must be positive, so a zero weight is raised to 1.
                    if (weight == 0f) weight = 1f
                    drawTrack(Modifier.weight(weight))
                    // A spacer follows every piece, the last one included.
                    Spacer(modifier = Modifier.width(appDims.itemSpacing))
                }
            }
            // The slider is drawn on top of the track row in the same Box, uses the same total as
            // the piece widths, and has all its own track colors set to surfaceB.
            Slider(
                value = position.toFloat(),
                onValueChange = onSeek,
                valueRange = 0f..total.toFloat(),
                colors = SliderDefaults.colors(
                    thumbColor = palette.accentEnd,
                    activeTrackColor = palette.surfaceB,
                    activeTickColor = palette.surfaceB,
                    inactiveTrackColor = palette.surfaceB
                )
            )
        }
    }
}
