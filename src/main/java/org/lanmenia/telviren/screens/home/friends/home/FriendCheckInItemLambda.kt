/*
 * Adds one lazy-list item for the logged-in user's own entry. It shows a mood card when a check-in
 * exists and the combined flow is on, and a plain friendship card otherwise. The item reads the
 * MutableState values during composition, so changes to them recompose it. Most taps open account
 * settings; only the mood card's bottom button opens the share-mood modal.
 */
package org.lanmenia.telviren.screens.home.friends.home

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.data.converter.FriendReaction
import app.data.converter.FriendshipStatus
import app.moodcard.FriendshipCard
import mood.MoodEntryCard
import app.moodcard.RequestAction
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.models.LoggedUser
import app.util.triggerHapticFeedback

fun LazyListScope.FriendCheckIn(
    photoUri: Uri?,
    checkInState: MutableState<CheckInAndDetails?>,
    userState: MutableState<LoggedUser?>,
    friendsState: MutableState<List<FriendReaction>>,
    backgroundUri: Uri?,
    isCombinedFlow: Boolean,
    context: Context,
    shouldShowAnimations: Boolean,
    uiState: FriendHomeUiState,
) {
    item {
        // Both conditions must hold. With a null check-in, or with isCombinedFlow false, the
        // friendship card is shown even when a check-in exists.
        if (checkInState.value != null && isCombinedFlow) {
            // The !! reads below rely on the null check above. A missing display name becomes an
            // empty title.
            MoodEntryCard(
                title = userState.value?.displayName ?: "",
                imageUri = photoUri,
                tags = checkInState.value!!.selectedTags.map { it.name },
                reactions = friendsState.value,
                uri = backgroundUri,
                date = checkInState.value!!.checkIn.localCreatedAt,
                modifier = Modifier.fillMaxWidth(),
                mood = checkInState.value!!.mood,
                comment = checkInState.value!!.checkIn.comment,
                isMessageBold = true,
                onCardClick = {
                    context.triggerHapticFeedback(shouldShowAnimations)
                    uiState.onOpenAccountSettings()
                },
                onBottomButtonClick = {
                    context.triggerHapticFeedback(shouldShowAnimations)
                    uiState.onOpenShareMoodModal()
                },
                onReactionsClick = {
                    context.triggerHapticFeedback(shouldShowAnimations)
                    uiState.onOpenAccountSettings()
                },
            )
        } else {
            // The status is always NONE here, and lastEntryDate is null whenever there is no
            // check-in.
            FriendshipCard(displayName = userState.value?.displayName ?: "",
                iconUri = photoUri,
                friendshipStatus = FriendshipStatus.NONE,
                lastEntryDate = checkInState.value?.checkIn?.localCreatedAt,
                modifier = Modifier.clickable {
                    uiState.onOpenAccountSettings()
                },
                onAction = { action ->
                    if (action == RequestAction.ProfilePictureClicked.INSTANCE) {
                        context.triggerHapticFeedback(shouldShowAnimations)
                        uiState.onOpenAccountSettings()
                    }
                })
        }
    }
}
