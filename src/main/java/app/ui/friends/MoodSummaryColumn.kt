/*
 * Stacks the friend's name, a 2dp gap and a second line. That line lists the moods through
 * MoodNamesRow when showMoods is true, and shows the mid-gray not_updated_yet string otherwise.
 */
package app.ui.friends

import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import app.ui.glance.glanceStringResource as stringResource
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood
import app.theme.MoodPalette
import app.theme.AppTypography as AppTextStyles

@Composable
internal fun ColumnScope.MoodSummaryColumn(name: String, moods: List<Mood>, showMoods: Boolean) {
    Text(
        text = if (showMoods) stringResource(R.string.friend_name_format, name) else name,
        style = AppTextStyles.Body.copy(color = MoodPalette.DefaultOnSurface),
    )
    Spacer(GlanceModifier.height(MoodEntryCardTextSpacing))
    // showMoods must be false for an empty list, because MoodNamesRow reads the first mood.
    if (showMoods) {
        Row {
            MoodNamesRow(moods = moods)
        }
    } else {
        Text(
            text = stringResource(R.string.not_updated_yet),
            style = AppTextStyles.Body.copy(color = MoodPalette.MidGray),
        )
    }
}
