/*
 * Lays out the column form of a friend's mood entry: the mood images, an 8 dp gap, the friend's
 * name from a format string resource, then the mood names on one vertically centered row.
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
fun ColumnScope.FriendMoodsColumn(friend: String, moods: List<Mood>) {
    // Passes 88 dp as size and 68 dp as spacing, smaller than the 116/88 pair used in the row
    // layout.
    showMoods(moods = moods, size = FriendMoodsLayout.AvatarSizeLarge, spacing = FriendMoodsLayout.AvatarSizeSmall)
    Spacer(modifier = GlanceModifier.height(FriendMoodsLayout.SpacingMedium))
    Text(text = stringResource(R.string.friend_format, friend), style = MoodTypography.ColumnText.copy(color = MoodPalette.BlueDeep))
    Row(verticalAlignment = Alignment.CenterVertically) {
        // MoodPairRowPrimary calls first() on moods, so this needs a non-empty list.
        MoodPairRowPrimary(moods)
    }
}
