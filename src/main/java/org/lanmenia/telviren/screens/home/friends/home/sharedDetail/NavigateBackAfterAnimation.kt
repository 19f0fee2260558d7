/*
 * Leaves the shared-detail screen, first suspending until the view model's animation finishes when
 * the exit comes from an animation.
 */
package org.lanmenia.telviren.screens.home.friends.home.sharedDetail

import animation.reveal.SharedDetailViewModel

internal suspend fun navigateBackAfterAnimation(
    fromAnimation: Boolean,
    viewModel: SharedDetailViewModel,
    uiState: FriendShareDetailUiState,
) {
    if (fromAnimation) {
        viewModel.awaitAnimation()
    }
    uiState.onBackClick()
}
