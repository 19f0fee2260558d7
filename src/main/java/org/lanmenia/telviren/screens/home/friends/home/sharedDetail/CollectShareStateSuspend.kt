/*
 * Collects view events until cancelled, handing each one to a collector that may start the
 * back-out request.
 */
package org.lanmenia.telviren.screens.home.friends.home.sharedDetail

import kotlinx.coroutines.flow.Flow

suspend fun collectShareStateSuspend(events: Flow<FriendShareDetailViewModel.ViewEvent>, launchShareRequest: LaunchShareRequestLambda)
{
    events.collect(ShareStateCollector(launchShareRequest))
}
