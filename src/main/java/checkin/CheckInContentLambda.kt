/*
 * Fills the available space and shows a progress bar 70% of the width wide at a fixed fill.
 */
package checkin

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.playback.drawBar as ProgressBar

object CheckInContentLambda {
    @Composable
    operator fun invoke() {
        // The Box aligns children to TopStart, but the bar's own align(Alignment.Center) overrides
        // that; the progress 4.0f / 10 is float division and gives 0.4.
        Box(
            modifier = Modifier.fillMaxSize(1.0f),
            contentAlignment = Alignment.TopStart
        ) {
            // Progress Bar
            ProgressBar(
                modifier = Modifier.fillMaxWidth(0.7f).align(Alignment.Center),
                progress = 4.0f / 10
            )
        }
    }
}
