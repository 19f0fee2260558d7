/*
 * Fills the row layout: the text column takes the leftover width, then an 8 dp gap, then the mood
 * images at the row's sizes.
 */
package app.ui.friends

import androidx.glance.layout.Column
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import org.lanmenia.telviren.data.local.entity.Mood

@Composable
fun RowScope.MoodGroupRow(moods: List<Mood>, friend: String) {
    Column(modifier = GlanceModifier.defaultWeight()) {
        MoodGroupColumn(friend, moods)
    }
    Spacer(modifier = GlanceModifier.width(FriendMoodsLayout.SpacingMedium))
    // Passes 116 dp as size and 88 dp as spacing, larger than the column layout's 88/68 pair.
    showMoods(moods = moods, size = FriendMoodsLayout.RowHeightLarge, spacing = FriendMoodsLayout.RowIconSize)
}
