/*
 * Builds an action callback that reacts only to ProfilePictureClicked by opening account settings.
 */
package org.lanmenia.telviren.screens.home.friends.home

import android.content.Context
import app.moodcard.RequestAction
import app.util.triggerHapticFeedback

private fun ActionHandler(
    context: Context,
    shouldShowAnimations: Boolean,
    uiState: FriendHomeUiState,
) : (RequestAction) -> Unit {
    return { action ->
        when(action) {
            is RequestAction.ProfilePictureClicked -> {
                // Haptic feedback fires only for the handled action; any other action is a silent
                // no-op.
                context.triggerHapticFeedback(shouldShowAnimations)
                uiState.onOpenAccountSettings()
            }
            else -> Unit
        }
    }
}
