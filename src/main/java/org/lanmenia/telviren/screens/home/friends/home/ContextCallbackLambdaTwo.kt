/*
 * Returns a no-argument click handler that triggers haptic feedback with shouldShowAnimations,
 * then asks FriendHomeUiState to open account settings.
 */
package org.lanmenia.telviren.screens.home.friends.home

import android.content.Context
import app.util.triggerHapticFeedback

private fun onOpenAccountSettingsClick(
    context: Context,
    shouldShowAnimations: Boolean,
    uiState: FriendHomeUiState,
): () -> Unit {
    return {
        context.triggerHapticFeedback(shouldShowAnimations)
        uiState.onOpenAccountSettings()
    }
}
