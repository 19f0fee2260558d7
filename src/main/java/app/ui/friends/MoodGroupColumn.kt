/*
 * Stacks the friend's formatted name above a row of mood names, both in the smaller row-style
 * text, as the text part of the row layout.
 */
package app.ui.friends

import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.compose.runtime.Composable
import androidx.glance.layout.Alignment
import androidx.glance.GlanceModifier
import app.ui.glance.glanceStringResource as stringResource
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood
import app.theme.MoodPalette

@Composable
fun ColumnScope.MoodGroupColumn(friend: String, moods: List<Mood>) {
    Text(text = stringResource(R.string.friend_format, friend), style = MoodTypography.RowText.copy(color = MoodPalette.BlueDeep))
    // A 4 dp gap, half of the 8 dp spacer the column layout puts before its name.
    Spacer(modifier = GlanceModifier.height(FriendMoodsLayout.SpacingSmall))
    Row(verticalAlignment = Alignment.CenterVertically) {
        // MoodPairRowSecondary calls first() on moods, so an empty list throws here.
        MoodPairRowSecondary(moods)
    }
}
