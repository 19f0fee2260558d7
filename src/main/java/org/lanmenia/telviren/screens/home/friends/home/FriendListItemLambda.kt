/*
 * Adds a single list item that shows the extra reactions, passing the full list and the trimmed
 * list through unchanged. Its trailing callback gives haptic feedback, then calls
 * onMyFeelingClick.
 */
package org.lanmenia.telviren.screens.home.friends.home

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import app.friends.ExtraReactionsSection
import app.data.converter.FriendReaction
import app.util.triggerHapticFeedback

fun LazyListScope.ExtraReactionsSection(
    items: List<FriendReaction>,
    secondaryItems: List<FriendReaction>,
    context: Context,
    shouldShowAnimations: Boolean,
    uiState: FriendHomeUiState,
) {
    item {
        ExtraReactionsSection(
            extraReactions = items,
            trimmedExtraReactions = secondaryItems,
        ) {
            context.triggerHapticFeedback(shouldShowAnimations)
            uiState.onMyFeelingClick()
        }
    }
}
