/*
 * Builds the my-feeling tap handler for the extra reactions section: haptic feedback first, then
 * FriendHomeUiState.onMyFeelingClick.
 */
package org.lanmenia.telviren.screens.home.friends.home

import android.content.Context
import app.util.triggerHapticFeedback

private fun ExtraReactionSectionOnMyFeelingClick(
    context: Context,
    shouldShowAnimations: Boolean,
    uiState: FriendHomeUiState,
): () -> Unit {
    return {
        context.triggerHapticFeedback(shouldShowAnimations)
        uiState.onMyFeelingClick()
    }
}
