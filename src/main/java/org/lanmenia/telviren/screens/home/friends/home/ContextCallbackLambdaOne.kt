/*
 * Wraps opening account settings in a no-argument click callback that first calls
 * triggerHapticFeedback with shouldShowAnimations.
 */
package org.lanmenia.telviren.screens.home.friends.home

import android.content.Context
import app.util.triggerHapticFeedback

private fun ContextCallbackOpenAccountSettings(
    context: Context,
    shouldShowAnimations: Boolean,
    uiState: FriendHomeUiState,
): () -> Unit {
    return {
        context.triggerHapticFeedback(shouldShowAnimations)
        uiState.onOpenAccountSettings()
    }
}
