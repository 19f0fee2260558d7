package org.lanmenia.telviren.screens.home.friends.home

import app.bottomsheet.FriendModal
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel.Event

internal suspend fun FriendHomeViewModel.openAddFriendModal() {

    val myCode = userCodeRepository.updateUserCode()
    // The code may be null. Sharing from the modal asks the screen to open the enter-friend-code
    // dialog.
    sharedModalRepository.show(
        FriendModal.FriendCodeModal(
            friendCode = friendCodeText.state.value,
            shareSource = {
                sendEvent(Event.DisplayEnterFriendCodeDialog)
            },
            message = myCode,
        )
    )
}
