/*
 * Handles a friend notification that carries a code. It navigates to the notifications route
 * unless that screen is already open, logs the event, stores the code as input, resolves it to a
 * user and may offer an add-friend prompt.
 */
package org.lanmenia.telviren.screens.home.friends.home

import analytics.AnalyticsEvent
import app.data.converter.FriendshipStatus
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.lastOrNull
import reminder.NotificationRoute
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel.Event
import app.remote2.Resource

internal suspend fun FriendHomeViewModel.friendHomeNotifications(
    type: String,
    user: LoggedUser,
    isNotifOpen: Boolean
) {
    if (!isNotifOpen) {
        navigateTo(NotificationRoute.route, false)
    }
    log.logEvent(AnalyticsEvent.NOTIFICATIONS_OPENED, mapOf("category" to "friends"))

    friendCodeInput.value = type

    // Waits for the flow's last emission; any result other than Success gives null.
    val friend = (userCodeRepository.observeInviteToken(type).lastOrNull() as? Resource.Success)?.data
    val friends = user.uuid?.let { groupRepository.getFriends(it) }
    // true when a friendship with this user already exists in some state
    val pullRequest =
        friends?.any { it.uid == friend?.uid && it.status != FriendshipStatus.NONE } ?: false

    // Skips a missing user, oneself, and anyone with a status other than NONE; a null uuid leaves
    // friends null, so pullRequest is false.
    if (friend != null && friend.uid != user.uuid && !pullRequest) {
        addFriendState.update { Resource.Success(friend) }
        sendEvent(Event.AddFriendFromDeepLink)
    }
}
