package app.checkin.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.ui.mood.MoodCategory

// Restarts the audio player composable when its scope is invalidated
class MoodCategoryAudioLambda(val category: MoodCategory, val amplitudes: List<Int>, val modifier: Modifier, val progress: Function0<Float>, val onPlayAudio: Function0<Unit>, val changed: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Bit 0 is Compose's force flag. Setting it on the saved flags makes the restarted call run
     * instead of skipping.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        RenderAudioPlayer(category, amplitudes, modifier, progress, onPlayAudio, composer, Gd.d_2.h(changed or 1))
    }
}
