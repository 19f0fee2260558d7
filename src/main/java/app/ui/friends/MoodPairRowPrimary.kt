/*
 * Writes one or two mood names inline in column-style text, each in its mood category's accent
 * color.
 */
package app.ui.friends

import androidx.glance.layout.RowScope
import androidx.compose.runtime.Composable
import org.lanmenia.telviren.data.local.entity.Mood

@Composable
fun RowScope.MoodPairRowPrimary(moods: List<Mood>) {
    // first() throws on an empty list, and moods after the second are not shown.
    val primary = moods.first()
    Text(text = primary.name, style = MoodTypography.ColumnText.copy(color = primary.moodCategory.accentColor))
    moods.getOrNull(1)?.let { secondary ->
        Text(text = "  &  ${secondary.name}", style = MoodTypography.ColumnText.copy(color = secondary.moodCategory.accentColor))
    }
}
