/*
 * Defines the dp sizes shared by the friend mood layouts and chooses between a column and a row
 * arrangement from a selection value. The column form pads 10 dp on every side and centers its
 * content both ways. The row form pads 20 dp horizontally and 5 dp vertically and centers its
 * content vertically only.
 */
package app.ui.friends

import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.padding
import androidx.glance.layout.Alignment
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.compose.ui.unit.dp
import org.lanmenia.telviren.data.local.entity.Mood

/**
 * The column form passes AvatarSizeLarge and AvatarSizeSmall to showMoods, while the row form
 * passes RowHeightLarge and RowIconSize.
 */
object FriendMoodsLayout {
    val SpacingSmall = 4.dp
    val SpacingMedium = 8.dp
    val RowHeightLarge = 116.dp
    val RowIconSize = 88.dp
    val SpacingLarge = 10.dp
    val SpacingXLarge = 20.dp
    val AvatarSizeSmall = 68.dp
    val SpacingXSmall = 5.dp
    val AvatarSizeLarge = 88.dp
}

// Shows a friend's moods either stacked in a column or laid out in a row.
@Composable
fun FriendMoodsSection(friendName: String, moods: List<Mood>, modifier: GlanceModifier, selectionState: MoodIconSize) {
    // Any value other than COLUMN or ROW falls to the else branch and emits nothing.
    when (selectionState) {
        SelectionState.COLUMN -> Column(
            modifier = modifier.padding(FriendMoodsLayout.SpacingLarge),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            FriendMoodsColumn(friend = friendName, moods = moods)
        }
        SelectionState.ROW -> Row(
            modifier = modifier.padding(horizontal = FriendMoodsLayout.SpacingXLarge, vertical = FriendMoodsLayout.SpacingXSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            MoodGroupRow(friend = friendName, moods = moods)
        }
        else -> Unit
    }
}
