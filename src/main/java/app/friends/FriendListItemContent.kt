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
import app.cards.MoodEntryCard
import app.data.converter.Friend
import app.theme.AppDimensions
import java.time.LocalDateTime
import org.lanmenia.telviren.screens.home.friends.home.ActionDispatchLambda
import org.lanmenia.telviren.screens.home.friends.home.ContextNudgeLambdaOne
import org.lanmenia.telviren.screens.home.friends.home.ContextNudgeLambdaTwo
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeUiState
import org.lanmenia.telviren.screens.home.friends.home.FriendshipCardClickLambda
import org.lanmenia.telviren.screens.home.friends.home.GCallbackLambdaTwo
import org.lanmenia.telviren.screens.home.friends.home.NudgeCallbackLambda
import org.lanmenia.telviren.screens.home.friends.home.SharedTransitionLambda

class FriendListItemContent(
    private val items: List<Friend>,
    private val context: Context,
    private val showAvatars: Boolean,
    private val itemCallbacks: FriendHomeUiState
) {
    @Composable
    fun Item(index: Int) {
        // index must be within items' bounds.
        val f = items[index]
        // Only an empty entries list selects this card. Status, requestState and the click handler
        // appear only on the friendship card, not on the mood entry card.
        if (f.entries.isEmpty()) {
            // No entries yet: show the friendship card instead of a mood entry
            FriendshipCard(
                f.name,
                f.avatarUri(),
                f.status,
                f.timestamp,
                Modifier
                    .clip(RoundedCornerShape(AppDimensions.current.cornerRadius))
                    .clickable(onClick = FriendshipCardClickLambda(context, showAvatars, itemCallbacks, f)),
                f.requestState,
                GCallbackLambdaTwo(context, showAvatars, itemCallbacks, f)
            )
        } else {
            // Only a non-null URL is parsed, and a missing photo gives a null Uri.
            val photoUrl = f.photoUrl()
            val photoUri = if (photoUrl != null) Uri.parse(photoUrl) else null
            // With no timestamp, the card shows the current time, read again on every
            // recomposition.
            val dateTime = f.timestamp ?: LocalDateTime.now()
            // Every callback captures this friend f, so each card acts on its own row. The
            // context-based callbacks also get context and showAvatars.
            MoodEntryCard(
                f.name,
                f.avatarUri(),
                f.entries,
                photoUri,
                dateTime,
                Modifier.fillMaxWidth(),
                reactions = f.reactions,
                onNudge = NudgeCallbackLambda(itemCallbacks, f),
                onSharedTransition = SharedTransitionLambda(itemCallbacks, f),
                onContextNudgeTwo = ContextNudgeLambdaTwo(context, showAvatars, itemCallbacks, f),
                onActionDispatch = ActionDispatchLambda(context, showAvatars, itemCallbacks, f),
                onContextNudgeOne = ContextNudgeLambdaOne(context, showAvatars, itemCallbacks, f)
            )
        }
    }
}
