/*
 * Holds an empty composable and a private one that renders MoodSelectorScreen with two moods, a
 * null second argument, a fixed supplier and a no-op callback.
 */
package app.checkin.ui

import androidx.compose.runtime.Composable
import org.lanmenia.telviren.data.local.entity.Mood

object PreviewSingletons {
    val previewLambda = @Composable {}
    private val moodPreviewLambda = @Composable {
        MoodSelectorScreen(
            listOf(Mood.preview1, Mood.preview2),
            null,
            PreviewMoodSupplier,
            MoodIgnoreLambda,
        )
    }
}
