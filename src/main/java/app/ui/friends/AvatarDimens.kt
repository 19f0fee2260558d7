/*
 * Holds shared avatar and icon sizes and draws an empty-state placeholder whose layout depends on
 * the requested MoodIconSize.
 */
package app.ui.friends

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.padding

/**
 * The dimensions are plain dp values; inside this object only sizeSmallIcon and sizeMediumIcon are
 * used, as padding.
 */
object AvatarDimens {
    val sizeIcon = 30.dp
    val sizeAvatar = 40.dp
    val sizeSmallIcon = 20.dp
    val sizeMediumIcon = 27.dp
    val sizeLargeAvatar = 88.dp
    val sizeXLargeAvatar = 116.dp
    val spacingTiny = 4.dp
    val spacingSmall = 8.dp

    @Composable
    fun FriendAvatar(
            modifier: GlanceModifier = GlanceModifier,
            size: MoodIconSize = MoodIconSize.SMALL
    ) {
        // SMALL gives a centered column padded by sizeSmallIcon and MEDIUM a vertically centered
        // row padded by sizeMediumIcon; any other size draws nothing, so callers passing a larger
        // size get an empty area.
        when (size) {
            MoodIconSize.SMALL -> {
                Column(
                        modifier = modifier.padding(sizeSmallIcon),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        content = MoodComposableCache.EmptyStateColumnLambda(),
                )
            }

            MoodIconSize.MEDIUM -> {
                Row(
                        modifier = modifier.padding(sizeMediumIcon),
                        verticalAlignment = Alignment.CenterVertically,
                        content = MoodComposableCache.EmptyStateRowLambda(),
                )
            }

            else -> {}
        }
    }
}
