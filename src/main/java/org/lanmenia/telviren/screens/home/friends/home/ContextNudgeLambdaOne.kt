/*
 * Returns a click handler bound to one friend that gives haptic feedback, then opens the close-up
 * layout modal for that friend.
 */
package org.lanmenia.telviren.screens.home.friends.home

import android.content.Context
import app.data.converter.Friend
import app.util.triggerHapticFeedback

fun ContextNudgeOpenCloseUpDetailsModal(
    context: Context,
    shouldShowAnimations: Boolean,
    nudge: Friend,
    uiState: FriendHomeUiState,
): () -> Unit {
    return {
        context.triggerHapticFeedback(shouldShowAnimations)
        uiState.onOpenCloseUpLayoutModal(nudge)
    }
}
