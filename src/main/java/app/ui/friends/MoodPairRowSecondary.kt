/*
 * Writes one or two mood names inline in row-style text, each in its mood category's accent color.
 */
package app.ui.friends

import androidx.glance.layout.RowScope
import androidx.compose.runtime.Composable
import org.lanmenia.telviren.data.local.entity.Mood

@Composable
fun RowScope.MoodPairRowSecondary(moods: List<Mood>) {
    // Throws NoSuchElementException if moods is empty.
    val primary = moods.first()
    Text(text = primary.name, style = MoodTypography.RowText.copy(color = primary.moodCategory.accentColor))
    // For example, [Calm, Tired] shows "Calm  &  Tired" in two colors, while a one-item list shows
    // only the first name.
    moods.getOrNull(1)?.let { secondary ->
        Text(text = "  &  ${secondary.name}", style = MoodTypography.RowText.copy(color = secondary.moodCategory.accentColor))
    }
}
