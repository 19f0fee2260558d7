package app.checkin.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.lanmenia.telviren.ui.mood.MoodCategory

// Restarts the audio player composable when its scope is invalidated
class MoodCategoryAudioLambda(val category: MoodCategory, val amplitudes: List<Int>, val modifier: Modifier, val progress: Function0<Float>, val onPlayAudio: Function0<Unit>, val changed: Int) {

    @Composable
    operator fun invoke() {
        RenderAudioPlayer(category, amplitudes, modifier, progress, onPlayAudio)
    }
}
