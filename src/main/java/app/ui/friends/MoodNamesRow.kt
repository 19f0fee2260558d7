/*
 * Shows the first mood's name and, if there is one, the second's after an ampersand, each in its
 * category's accent color. Later moods are ignored, so Happy and Calm render as "Happy  &  Calm".
 */
package app.ui.friends

import androidx.glance.layout.RowScope
import androidx.compose.runtime.Composable
import org.lanmenia.telviren.data.local.entity.Mood
import app.zalbenor.MoodCategoryUtils
import app.theme.AppTypography as AppTextStyles

@Composable
internal fun RowScope.MoodNamesRow(moods: List<Mood>) {
    // first() throws on an empty list, so callers must pass at least one mood.
    Text(
        text = moods.first().name,
        style = AppTextStyles.Body.copy(
            color = MoodCategoryUtils.accentColor(moods.first().moodCategory),
        ),
    )
    moods.getOrNull(1)?.let { second ->
        Text(
            text = "  &  ${second.name}",
            style = AppTextStyles.Body.copy(
                color = MoodCategoryUtils.accentColor(second.moodCategory),
            ),
        )
    }
}
