/*
 * Draws a full-width audio attachment card tinted with the mood category's gradient, and passes
 * onPlayAudio to showAttachments.
 */
package app.checkin.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import gradient.GradientColors
import org.lanmenia.telviren.ui.mood.MoodCategory

@Composable
fun RenderAudioPlayer(moodCategory: MoodCategory, amplitudes: List<Int>, modifier: Modifier, progress: Function0<Float>, onPlayAudio: Function0<Unit>) {
    // The gradient colors are recomputed only when the category changes
    val gradientColors = remember(moodCategory) {
        GradientColors.toColorList(moodCategory.gradient) as List<androidx.compose.ui.graphics.Color>
    }

    showAttachments(modifier.fillMaxWidth(1.0f), onPlayAudio) {
        // progress stays a function, so its current value is read inside
        // CheckInSectionCardContent3 rather than at this call.
        CheckInSectionCardContent3(progress, amplitudes, gradientColors)(this)
    }
}
