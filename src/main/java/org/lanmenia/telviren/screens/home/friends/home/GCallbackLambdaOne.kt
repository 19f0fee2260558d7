/*
 * Returns a no-argument callback that triggers haptic feedback, then forwards the tap to
 * onMyFeelingClick.
 */
package org.lanmenia.telviren.screens.home.friends.home

import android.content.Context
import app.util.triggerHapticFeedback

fun onMyFeelingClick(
    context: Context,
    shouldShowAnimations: Boolean,
    uiState: FriendHomeUiState,
): () -> Unit {
    return {
        context.triggerHapticFeedback(shouldShowAnimations)
        uiState.onMyFeelingClick()
    }
}
