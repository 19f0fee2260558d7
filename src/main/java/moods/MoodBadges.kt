package moods

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.zalbenor.accentColor
import org.lanmenia.telviren.data.local.entity.Mood

/**
 * The colour dots of [moods] (their categories' accent colours), each later one shifted by
 * [horizontalSpacing] and [verticalSpacing] so they overlap like stacked badges.
 */
@Composable
fun MoodBadges(horizontalSpacing: Dp, verticalSpacing: Dp, moods: List<Mood>, modifier: Modifier = Modifier) {
    Box(modifier) {
        // The close-up's list holds null for a mood it has not (its second mood, most often): no dot for it.
        moods.filterNotNull().forEachIndexed { index, mood ->
            Box(
                Modifier
                    .offset(x = horizontalSpacing * index, y = -verticalSpacing * index)
                    .size(28.dp)
                    .background(mood.moodCategory.accentColor(), CircleShape),
            )
        }
    }
}
