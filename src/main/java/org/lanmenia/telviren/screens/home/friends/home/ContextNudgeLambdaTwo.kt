/*
 * Binds one friend into a no-argument callback: each call triggers haptic feedback, then passes
 * that same friend to onOpenCloseUpLayoutModal.
 */
package org.lanmenia.telviren.screens.home.friends.home

import android.content.Context
import app.data.converter.Friend
import app.util.triggerHapticFeedback

private fun ContextNudgeOpenCloseUpDetailsModalDetails(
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
