/*
 * Emits one MoodIcon per mood, in list order, with no container of its own, so the caller's layout
 * places them.
 */
package app.analyze.quadrants

import androidx.compose.runtime.Composable
import org.lanmenia.telviren.data.local.entity.Mood

@Composable
fun MoodListContent( moods: List<Mood>, iconSize: Float, showName: Boolean) {


    moods.forEach { mood ->
            MoodIcon(mood = mood, size = iconSize, showName = showName)
    }
}
