/*
 * Lays out a check-in card body as a row. On the left, a weighted text column shows the mood name,
 * an optional second mood name, the time and a one-line label. On the right is a square of mood
 * icons. Mood names take the accent color of their mood category. The modifier parameter is
 * applied only to the icons, not to the row.
 */
package app.minotix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.zalbenor.MoodCategoryUtils
import app.zalbenor.MoodIcons as MoodIconsRow
import org.lanmenia.telviren.data.local.entity.Mood
import style.StringResources
import app.theme.MoodPalette

@Composable
fun MoodCardContent(
    modifier: Modifier,
    moods: List<Mood>,
    mood: Mood,
    secondMood: Mood?,
    time: String,
    label: String,
) {
    // The same combined small-plus-medium spacing is used as both top and bottom padding of the
    // row.
    val verticalPadding = StringResources.spacing().small + StringResources.spacing().medium
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(StringResources.spacing().large, verticalPadding),
    ) {
        // Weight 1 gives the column all the width the icons leave, and the end padding keeps the
        // text off the icon square.
        Column(
            verticalArrangement = Arrangement.spacedBy(StringResources.spacing().small),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1.0f, fill = true)
                .padding(end = StringResources.spacing().medium),
        ) {
            Text(
                text = mood.name,
                color = MoodCategoryUtils.accentColor(mood.moodCategory),
                style = StringResources.typography().body,
            )
            if (secondMood != null) {
                Text(
                    text = secondMood.name,
                    color = MoodCategoryUtils.accentColor(secondMood.moodCategory),
                    style = StringResources.typography().body,
                )
            }
            // The formatted time ends in "AM"/"PM"; show the marker in lower case instead
            val trimmedTime = time.removeSuffix("AM").removeSuffix("PM")
            // For example, "Mar 05, 9:30 PM" becomes "Mar 05, 9:30 pm". The space before the
            // marker is kept. Any string without "AM" gets the "pm" ending, even if it had no
            // marker.
            Text(
                text = if (time.contains("AM")) trimmedTime + "am" else trimmedTime + "pm",
                color = StringResources.colors().textSecondary,
                style = StringResources.typography().body,
            )
            // Long labels are cut to a single line ending in an ellipsis rather than growing the
            // card.
            Text(
                text = label,
                modifier = Modifier.fillMaxWidth(),
                color = MoodPalette.Plum,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = StringResources.typography().body,
            )
        }
        // The icons are drawn in a square whose side is CardHeight, 76dp.
        MoodIconsRow(moods, modifier.size(CardHeight))
    }
}
