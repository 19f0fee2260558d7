/*
 * Returns a callback that only opens account settings, with no haptic feedback.
 */
package org.lanmenia.telviren.screens.home.friends.home

private fun CallbackOpenAccountSettings(uiState: FriendHomeUiState): () -> Unit {
    return {
        uiState.onOpenAccountSettings()
    }
}
