/*
 * A flow collector that starts the back-out request only on the reaction-finished event and
 * ignores every other event.
 */
package org.lanmenia.telviren.screens.home.friends.home.sharedDetail

import kotlinx.coroutines.flow.FlowCollector

class ShareStateCollector(private val launchShareRequest: LaunchShareRequestLambda) : FlowCollector<FriendShareDetailViewModel.ViewEvent> {
    override suspend fun emit(event: FriendShareDetailViewModel.ViewEvent) {
        // Compared by equality against the single finished event, so no other ViewEvent triggers
        // navigation.
        if (event == FriendShareDetailViewModel.ViewEvent.OnReactTOFeelingFinished) {
            launchShareRequest()
        }
        return Unit
    }
}
