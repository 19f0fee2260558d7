/*
 * Shows the friends get-started modal for an authorized user who has a name and has not seen it
 * yet: it builds the message, waits, shows the modal, records it as shown and logs a view event.
 */
package org.lanmenia.telviren.screens.home.friends.home

import analytics.AnalyticsEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import app.bottomsheet.FriendModal
import org.lanmenia.telviren.R

internal suspend fun FriendHomeViewModel.friendHomeGetStarted(
    authState: AuthResult,
    currentUserName: String,
    getStartedModalShown: Boolean
) {
    if (authState != AuthResult.Authorized.instance) return
    if (currentUserName.isNotEmpty() && !getStartedModalShown) {
        val myCode = dataStoreManager.userCode.first().ifEmpty { null }
        // With a stored code, the message includes both the name and the code; with none, it
        // includes only the name.
        val getStartedMsg =
            if (myCode != null)
                resourceManager.getString(R.string.friend_home_modal_get_started_share_msg, currentUserName, myCode)
            else
                resourceManager.getString(R.string.friend_home_modal_get_started, currentUserName)

        delay(1000)
        sharedModalRepository.show(
            modal = FriendModal.AddFriendIntroModal(
                generatedLink = getStartedMsg,
            )
        )
        // The flag is only set after the modal has been shown, never on an early return.
        dataStoreManager.setFriendIntroModalDisplayed(true)

        log.logEvent(AnalyticsEvent.FRIENDS_GET_STARTED_MODAL_VIEWED, null)
    }
}
