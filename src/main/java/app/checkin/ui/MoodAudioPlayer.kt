package app.checkin.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.Modifier
import gradient.GradientColors
import org.lanmenia.telviren.ui.mood.MoodCategory

/**
 * Audio row for a check-in. The waveform is drawn with the mood category's gradient, and
 * onPlayAudio is forwarded to showAttachments.
 */
fun RenderAudioPlayer(moodCategory: MoodCategory, amplitudes: List<Int>, modifier: Modifier, progress: Function0<Float>, onPlayAudio: Function0<Unit>, parentComposer: Composer, changed: Int) {
    val composer = parentComposer.startRestartGroup(353305547)
    // The gradient colors are recomputed only when the category changes
    val categoryChanged = composer.changed(moodCategory)
    var remembered = composer.rememberedValue()
    if (categoryChanged || remembered === Composer.Empty) {
        remembered = GradientColors.toColorList(moodCategory.gradient)
        composer.updateRememberedValue(remembered)
    }

    val gradientColors = remembered as List<androidx.compose.ui.graphics.Color>

    // onPlayAudio's change bits sit at 13–15. Shifting by 9 and masking with 112 moves them into
    // showAttachments' second-argument slot at bits 4–6.
    showAttachments(androidx.compose.foundation.layout.g_2.e(modifier, 1.0f), onPlayAudio, U0.c_2.b(-1714147068, composer, CheckInSectionCardContent3(progress, amplitudes, gradientColors)), composer, ((changed shr 9) and 112) or 384, 0)
    // A null result means nothing here can be invalidated, so no restart lambda is registered.
    val scope: ScopeUpdateScope = composer.endRestartGroup() ?: return
    // On invalidation the same arguments are replayed through MoodCategoryAudioLambda.
    scope.updateScope(MoodCategoryAudioLambda(moodCategory, amplitudes, modifier, progress, onPlayAudio, changed))
}
