package org.lanmenia.telviren.screens.education.shareemotions

import app.friends.FriendInviteRoute
import education.shareemotions.ShareEmotionsEducationUiState
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.util.BaseViewModel

class ShareEmotionsViewModel : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

    /**
     * Friends navigation goes back to the friend-invite route's current key. Back pops this
     * screen.
     */
    val emotionsHandler = ShareEmotionsEducationUiState(
        onNavFriends = { navigateTo(FriendInviteRoute.currentKey()) },
        onBack = { popBackStack() },
    )
}
