/*
 * Gives the share-emotions education screen two navigation callbacks, both routed through the
 * NavEventSender delegate. One opens the friends destination, using the invite route cut at its
 * first '?'. The other pops back.
 */
package org.lanmenia.telviren.screens.education.shareemotions

import app.friends.FriendInviteRoute
import education.shareemotions.ShareEmotionsEducationUiState
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.util.BaseViewModel

class ShareEmotionsViewModel : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

    /**
     * The arguments are positional: the first is the friends navigation and the second is the back
     * action. A route of the form "a?b={c}" navigates to "a".
     */
    val emotionsHandler = ShareEmotionsEducationUiState(
        { navigateTo(FriendInviteRoute.currentKey()) },
        { popBackStack() },
    )

    fun interface NavigateToFriendsFunction {
        operator fun invoke()
    }

    fun interface PopBackStackFunction {
        operator fun invoke()
    }
}

/** The friends tab, without an invite: the route's path before its optional query arguments. */
private fun FriendInviteRoute.currentKey(): String = route.substringBefore('?')
