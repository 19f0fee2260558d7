/*
 * Lays out a row for an entry without moods. The text column and the placeholder icon box both get
 * default weight, so they split the row width equally. The icon sits vertically centered at the
 * box's end, after a start padding.
 */
package app.ui.friends

import androidx.glance.Image
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.padding
import androidx.compose.runtime.Composable
import androidx.glance.layout.Alignment
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import org.lanmenia.telviren.R

@Composable
internal fun RowScope.MoodTextRow(text: String) {
    Column(modifier = GlanceModifier.defaultWeight()) {
        MoodTextColumn(text = text)
    }
    Box(
        modifier = GlanceModifier.defaultWeight().fillMaxHeight().padding(start = MoodTextIconStartPadding),
        contentAlignment = Alignment.CenterEnd,
    ) {
        // This placeholder has no content description, so accessibility services do not read it
        // out.
        Image(
            provider = ImageProvider(R.drawable.mood_not_selected),
            contentDescription = null,
        )
    }
}
