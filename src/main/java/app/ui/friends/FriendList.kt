/*
 * Chooses what a friends widget shows from a friend list and lays it out on a rounded black
 * background. Friends are first filtered to those with at least one last check-in mood, and the
 * filtered count together with the full list size picks one of four views: a single mood section,
 * a single-friend selection state, an empty placeholder, or a scrolling list of every friend.
 */
package app.ui.friends

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.itemsIndexed
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.wrapContentSize
import app.data.converter.Friend
import androidx.compose.ui.graphics.Color

// Size constants
val friendCircleCornerRadius = 36.dp
val spacingSmall = 12.dp
val spacingMedium = 24.dp

@Composable
fun FriendCircle(
        friendList: List<Friend>,
        modifier: GlanceModifier,
        size: MoodIconSize = MoodIconSize.SMALL,
        onClickAction: Action
) {
    // Keyed on friendList, so the filter reruns only when a different list is passed.
    val friends =
            remember(friendList) {
                friendList.filter { it.friendLastCheckInMoods.isNotEmpty() }
            }
    // The caller's modifier is chained after the defaults, so it adds to the corner radius, black
    // background and full size rather than replacing them.
    Box(
            modifier =
                    GlanceModifier.cornerRadius(friendCircleCornerRadius)
                            .background(Color.Black)
                            .fillMaxSize()
                            .then(modifier)
    ) {
        // Branch order matters: three friends with moods on only one show the single mood section,
        // while three friends with moods on two show the full list of all three, including the one
        // without moods.
        when {
            friends.size == 1 -> {
                FriendMoodsSection(
                        friendName = friends.first().name,
                        friends.first().friendLastCheckInMoods,
                        GlanceModifier.fillMaxSize().clickable(onClickAction),
                        size
                )
            }

            // Reached when the only friend has no moods; this view gets no click action.
            friends.isEmpty() && friendList.size == 1 -> {
                SelectionState.SingleFriend(
                        friendList.firstOrNull()?.name ?: "",
                        GlanceModifier.fillMaxSize(),
                        size
                )
            }
            // An empty list also has no filtered friends but fails the size check above, so it
            // lands here.
            friendList.isEmpty() -> {
                AvatarDimens.FriendAvatar(
                        GlanceModifier.fillMaxSize().clickable(onClickAction),
                        size
                )
            }
            else -> {
                LazyColumn(
                        modifier =
                                GlanceModifier.padding(horizontal = spacingMedium)
                                        .wrapContentSize(),
                        horizontalAlignment = Alignment.Start
                ) {
                    item(content = ItemComposableCache.ItemHeaderLambda())
                    itemsIndexed(friendList) { index, friend ->
                        Column(
                                modifier = GlanceModifier.clickable(onClickAction)
                        ) {
                            // Spacing goes between cards only, not above the first one.
                            if (index != 0) {
                                Spacer(GlanceModifier.height(spacingSmall))
                            }
                            MoodEntryCard(
                                    name = friend.name,
                                    friend.friendLastCheckInMoods,
                                    friend.sharedAt,
                                    modifier = GlanceModifier.fillMaxWidth(),
                                    friend.imageUri,
                                    size
                            )
                        }
                    }
                    item(content = ItemComposableCache.ItemFooterLambda())
                }
            }
        }
    }
}
