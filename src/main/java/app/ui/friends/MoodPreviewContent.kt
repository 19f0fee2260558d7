/*
 * Wraps a mood list in a callable object that renders it through showMoods when invoked.
 */
package app.ui.friends

import androidx.compose.runtime.Composable
import org.lanmenia.telviren.data.local.entity.Mood

class MoodPreviewContent(private val moods: List<Mood>) {
    @Composable
    operator fun invoke() {
        showMoods(
                moods = moods,
        )
    }
}
