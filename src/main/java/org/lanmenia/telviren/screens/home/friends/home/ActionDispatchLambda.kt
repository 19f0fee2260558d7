/*
 * Builds one callback per friend that maps each RequestAction from that friend's card to the
 * matching FriendHomeUiState call, so a single lambda serves every button on the card.
 */
package org.lanmenia.telviren.screens.home.friends.home

import android.content.Context
import app.data.converter.Friend
import app.moodcard.RequestAction
import app.util.triggerHapticFeedback

fun ActionHandler(
    context: Context,
    shouldShowAnimations: Boolean,
    item: Friend,
    uiState: FriendHomeUiState,
): (RequestAction) -> Unit {
    return { action ->
        context.triggerHapticFeedback(shouldShowAnimations)
        // Haptic feedback fires before this match, so actions that fall through to else still
        // vibrate but otherwise do nothing.
        when (action) {
            is RequestAction.Nudge -> uiState.onOpenNudgeDialog(item)
            is RequestAction.AcceptPendingRequest -> uiState.onAcceptFriendshipRequest(item)
            is RequestAction.DenyPendingRequest -> uiState.onDenyFriendshipRequest(item)
            is RequestAction.UndoRequest -> uiState.onUndoFriendshipRequest(item)
            is RequestAction.ProfilePictureClicked -> {
                uiState.onOpenCloseUpLayoutModal(item)
            }
            else -> Unit
        }
    }
}
