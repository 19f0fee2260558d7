/*
 * Builds one friend entry for a Glance widget: a Row that takes the caller's modifier and is
 * filled by MoodEntryRow. The constants below set the icon slot (36dp, or 64dp wide for MEDIUM),
 * the gap before the text column and the gap between its two text lines.
 */
package app.ui.friends

import android.net.Uri
import androidx.glance.layout.Row
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.compose.ui.unit.dp
import org.lanmenia.telviren.data.local.entity.Mood
import java.time.LocalDateTime

val MoodEntryCardIconSize = 36.dp
val MoodEntryCardLargeIconSize = 64.dp
val MoodEntryCardSpacing = 12.dp
val MoodEntryCardTextSpacing = 2.dp

@Composable
fun MoodEntryCard(
    name: String,
    moods: List<Mood>,
    time: LocalDateTime?,
    modifier: GlanceModifier,
    uri: Uri?,
    size: MoodIconSize,
) {
    // Read here and passed down so MoodEntryRow can resolve the R.string.now text.
    val context = LocalContext.current
    // Chooses which second line MoodSummaryColumn shows, and keeps an empty list away from
    // MoodNamesRow.
    val showMoods = moods.isNotEmpty()
    Row(modifier = modifier) {
        MoodEntryRow(
            size = size,
            time = time,
            context = context,
            name = name,
            uri = uri,
            moods = moods,
            showMoods = showMoods,
        )
    }
}
