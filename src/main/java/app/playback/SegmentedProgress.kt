/*
 * Draws a pill-shaped row of small segment bars that shows progress through a number of steps.
 * From the fractional progress, drawSegments derives which segment is in progress and how far
 * along it is. It widens that segment while narrowing the one before it, and fills only the
 * current segment with accent colour up to the fraction returned by currentProgress.
 * rememberDuration keeps one PlaybackController for the calling composable.
 */
package app.playback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import kotlin.math.ceil

private const val SIZE = 40f
private const val STROKE_WIDTH = 6f
/**
 * Public copy of SIZE, which is also the row's height in dp.
 */
const val DIAMETER = SIZE

@Composable
fun drawSegments(
    segments: Int,
    progress: Float,  // position in segments, e.g. 2.5 is halfway into the third one
    currentProgress: () -> Float,
    modifier: Modifier
) {
    val currentFullStep = remember(progress) { ceil(progress).toInt() } // 1-based index of the segment in progress
    // Example: progress 2.5 gives currentFullStep 3, remainder 0.5 and remainingFraction 0.5; a
    // whole value such as 3.0 gives remainder 0 and remainingFraction 1.
    val remainder = remember(progress) { ceil(progress) - progress }
    val remainingFraction = remember(remainder) { 1 - remainder }

    val palette = LocalAppColorPalette.current
    val accentColor = palette.accentEnd
    val startColor = accentColor.copy(alpha = .3f)

    val appDims = LocalAppDimensions.current
    Row(
        modifier = modifier
            .background(palette.surfaceBackground, CircleShape)
            .height(SIZE.dp)
            .padding(horizontal = appDims.sectionPadding),
        horizontalArrangement = Arrangement.spacedBy(appDims.sectionPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (i in 0 until segments) {
            // With progress 0, currentFullStep is 0, so no segment is current and all stay
            // STROKE_WIDTH wide.
            val isCurrent = i + 1 == currentFullStep
            val isPrevious = currentFullStep == i + 2
            // currentProgress is read only for the current segment; every other segment gets
            // fraction 0 and shows only startColor.
            val progressFraction = if (isCurrent) currentProgress() else 0f
            // the current segment widens while the previous one shrinks back
            val padding = when {
                // At progress 2.5 the third segment (i 2) and the second (i 1) are each 6 + 40 ×
                // 0.5 = 26 wide; at 3.0 the third is 46 and the second is back to 6, so the two
                // together stay at 52.
                isCurrent -> STROKE_WIDTH + SIZE * remainingFraction
                isPrevious && remainder != 0f -> STROKE_WIDTH + SIZE * remainder
                else -> STROKE_WIDTH
            }

            Box(
                modifier = Modifier
                    .height(STROKE_WIDTH.dp)
                    .width(padding.dp)
                    .clip(CircleShape)
                    .background(startColor, CircleShape)
                    .drawBehind {
                        // Paints the filled part from the left edge over the translucent
                        // background, and the earlier CircleShape clip rounds its ends.
                        drawRect(
                            accentColor,
                            size = Size(size.width * progressFraction, size.height),
                            topLeft = Offset.Zero
                        )
                    }
            )
        }
    }
}

@Composable
fun rememberDuration(duration: Long = 7000): PlaybackController {
    // remember has no key, so the controller is built once with the first duration, and later
    // duration arguments are ignored while it stays in the composition.
    return remember { PlaybackController(duration) }
}
