/*
 * Lays out the inside of one entry: an icon slot, a 12dp spacer, and a column with the name and
 * moods. For MEDIUM entries that have a time, it adds a short relative-time label pushed to the
 * row's end. The time goes through toEpochMillis and relativeTimeParts, and the returned unit and
 * amount pair picks the label.
 */
package app.ui.friends

import android.content.Context
import android.net.Uri
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.compose.runtime.Composable
import androidx.glance.layout.Alignment
import androidx.glance.GlanceModifier
import app.mood2.toEpochMillis
import app.util.relativeTimeParts
import app.util.RelativeUnit
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood
import java.time.LocalDateTime
import app.theme.MoodPalette
import app.theme.AppTypography as AppTextStyles

@Composable
internal fun RowScope.MoodEntryRow(
    size: MoodIconSize,
    time: LocalDateTime?,
    context: Context,
    name: String,
    uri: Uri?,
    moods: List<Mood>,
    showMoods: Boolean,
) {
    // The slot is 64dp wide for MEDIUM, which leaves room for the friend circle plus the mood
    // preview, and 36dp otherwise. Its height is 36dp in both cases.
    Box(
        modifier = GlanceModifier
            .width(if (size == MoodIconSize.MEDIUM) MoodEntryCardLargeIconSize else MoodEntryCardIconSize)
            .height(MoodEntryCardIconSize),
        contentAlignment = Alignment.CenterStart,
    ) {
        MoodIconContent(
            size = size,
            name = name,
            uri = uri,
            moods = moods,
        )
    }
    Spacer(GlanceModifier.width(MoodEntryCardSpacing))
    Column {
        MoodSummaryColumn(name = name, moods = moods, showMoods = showMoods)
    }
    if (size == MoodIconSize.MEDIUM && time != null) {
        // The weighted spacer takes all free width, so the label lands at the right edge.
        Spacer(GlanceModifier.defaultWeight())
        val relativeTimeParts = relativeTimeParts(time.toEpochMillis())
        // First is the unit and second the amount, so (MINUTES, 5) gives "5m". Because this when
        // is used as a value, a new RelativeUnit entry needs its own branch here before the code
        // compiles.
        val label = when (relativeTimeParts.first) {
            RelativeUnit.SECONDS -> "${relativeTimeParts.second}s"
            RelativeUnit.MINUTES -> "${relativeTimeParts.second}m"
            RelativeUnit.HOURS -> "${relativeTimeParts.second}h"
            RelativeUnit.DAYS -> "${relativeTimeParts.second}d"
        }
        // An amount of zero seconds shows the R.string.now text instead of "0s"; any other amount
        // keeps the short label.
        val relativeText = if (relativeTimeParts.first == RelativeUnit.SECONDS && relativeTimeParts.second == 0L) {
            context.resources.getString(R.string.now)
        } else {
            label
        }
        Text(
            text = relativeText,
            style = AppTextStyles.Body.copy(color = MoodPalette.MidGray),
        )
    }
}
