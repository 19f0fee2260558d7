/*
 * Shows a friend-code modal carrying the stored user code; its share action asks the screen to
 * open the enter-friend-code dialog.
 */
package org.lanmenia.telviren.screens.home.friends.home

import app.bottomsheet.FriendModal
import kotlinx.coroutines.flow.first
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel.Event

internal suspend fun FriendHomeViewModel.openAddFriendModal() {

    // An empty stored code becomes null, so no message is passed.
    val myCode = dataStoreManager.userCode.first().ifEmpty { null }
    sharedModalRepository.show(
        FriendModal.FriendCodeModal(
            friendCode = myFriendCode.value,
            shareSource = {
                sendEvent(Event.DisplayEnterFriendCodeDialog)
            },
            message = myCode,
        )
    )
}
