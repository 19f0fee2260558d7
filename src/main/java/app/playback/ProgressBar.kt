/*
 * Draws a horizontal progress bar of height barHeight. An outer box filled with surfaceA spans the
 * full width, and an inner box in accentEnd fills the fraction progress of it from the left, so
 * progress 0.25 colours the first quarter. The caller's modifier is applied before the bar's own
 * height, clip, background and width.
 */
package app.playback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions

@Composable
fun drawBar(
    modifier: Modifier,
    progress: Float,  // progress from 0f - 1f
) {
    val palette = LocalAppColorPalette.current
    val appDims = LocalAppDimensions.current
    // full item background
    Box(
        modifier = modifier.then(
            Modifier
                .height(appDims.barHeight)
                .clip(RectangleShape)
                .background(palette.surfaceA, RectangleShape)
                .fillMaxWidth()
        )
    ) {
        Box(
            modifier = Modifier
                .height(appDims.barHeight)
                .fillMaxWidth(progress)
                .clip(RectangleShape)
                .background(palette.accentEnd, RectangleShape)
        )
    }
}
