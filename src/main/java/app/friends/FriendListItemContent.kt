/*
 * Renders one friend of a list as a composable card, choosing the card by whether the friend has
 * any recent check-in moods. Friends with none get a clipped, clickable friendship card, and the
 * others get a mood entry card. Each click and action handler is built from the same context,
 * avatar flag, friend and ui state, so both cards route user actions back through the captured
 * FriendHomeUiState.
 */
package app.friends

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.moodcard.FriendshipCard
import mood.MoodEntryCard
import app.data.converter.Friend
import app.theme.AppDimensions
import java.time.LocalDateTime
import org.lanmenia.telviren.screens.home.friends.home.ActionHandler
import org.lanmenia.telviren.screens.home.friends.home.FriendActionSecond
import org.lanmenia.telviren.screens.home.friends.home.FriendActionFirst
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeUiState
import org.lanmenia.telviren.screens.home.friends.home.ContextNudgeOpenCloseUpDetailsModal
import org.lanmenia.telviren.screens.home.friends.home.NudgeCloseUpOpenDetailsModal
import org.lanmenia.telviren.screens.home.friends.home.SharedTransitionOpenCardDetail

class FriendListItemContent(
    private val items: List<Friend>,
    private val context: Context,
    private val showAvatars: Boolean,
    private val itemCallbacks: FriendHomeUiState
) {
    @Composable
    fun Item(index: Int) {
        // index must lie within items; an out-of-range index throws before anything is drawn.
        val f = items[index]
        if (f.friendLastCheckInMoods.isEmpty()) {
            // No entries yet: show the friendship card instead of a mood entry
            FriendshipCard(
                f.name,
                f.getImageUri(),
                f.status,
                f.sharedAt,
                Modifier
                    .clip(RoundedCornerShape(AppDimensions.current.cornerRadius))
                    .clickable(onClick = ContextNudgeOpenCloseUpDetailsModal(context, showAvatars, f, itemCallbacks)),
                ActionHandler(context, showAvatars, f, itemCallbacks)
            )
        } else {
            // The check-in photo becomes a Uri only when a URL is present; otherwise the card gets
            // null.
            val photoUrl = f.getCheckInImageUrl()
            val photoUri = if (photoUrl != null) Uri.parse(photoUrl) else null
            // The friendship card takes sharedAt as it is, but this card gets a time in every
            // case, so a missing sharedAt shows the current moment.
            val dateTime = f.sharedAt ?: LocalDateTime.now()
            // Only the first of the friend's recent moods is shown; this branch runs only when
            // that list is not empty.
            MoodEntryCard(
                f.name,
                f.getImageUri(),
                f.tags,
                photoUri,
                dateTime,
                Modifier.fillMaxWidth(),
                mood = f.friendLastCheckInMoods.firstOrNull(),
                comment = f.comment,
                myReaction = f.myLastReaction,
                onProfileClick = NudgeCloseUpOpenDetailsModal(f, itemCallbacks),
                onSharedTransition = SharedTransitionOpenCardDetail(f, itemCallbacks),
                onReactClick = FriendActionFirst(context, showAvatars, itemCallbacks, f),
                onAction = ActionHandler(context, showAvatars, f, itemCallbacks),
                onReplyClick = FriendActionSecond(context, showAvatars, itemCallbacks, f)
            )
        }
    }
}
