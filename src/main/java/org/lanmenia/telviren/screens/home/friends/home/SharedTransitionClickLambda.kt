/*
 * Returns a one-argument handler that ignores the SharedTransitionElement it receives, triggers
 * haptic feedback, then opens the share-mood modal.
 */
package org.lanmenia.telviren.screens.home.friends.home

import android.content.Context
import org.lanmenia.telviren.util.SharedTransitionElement
import app.util.triggerHapticFeedback

private fun SharedTranstionClick(
    context: Context,
    shouldShowAnimations: Boolean,
    uiState: FriendHomeUiState,
) = { _: SharedTransitionElement ->
    context.triggerHapticFeedback(shouldShowAnimations)
    uiState.onOpenShareMoodModal()
}
