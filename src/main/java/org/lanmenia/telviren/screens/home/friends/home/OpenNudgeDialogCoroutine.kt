package org.lanmenia.telviren.screens.home.friends.home

import androidx.lifecycle.viewModelScope
import app.education.CheckInType
import app.education.NudgeModal
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.data.converter.Friend

/**
 * Sends the nudge for [nudge] right away when `userRepository.syncFriends()` returns true.
 * Otherwise waits for the [NudgeModal] education item, selects [nudge], shows the nudge dialog
 * and marks the item as shown.
 */
internal fun FriendHomeViewModel.onOpenNudgeDialog(nudge: Friend) {
    // Runs in viewModelScope, so the sync call and any collector started below are cancelled when
    // the view model is cleared.
    viewModelScope.launch {
        if (userRepository.syncFriends()) {
            sendNudge(nudge)
        } else {
            CheckInType.CHECK_IN_COMPLETED
            // launchIn(this) keeps collecting after this block returns, so every later NudgeModal
            // emission selects the friend and shows the dialog again.
            educationManager.flow.onEach { item ->
                if (item == NudgeModal) {
                    _selectedFilter.update { nudge }
                    sendEvent(FriendHomeViewModel.Event.DisplayNudgeDialog)
                    educationManager.didShow(item)
                }
            }.launchIn(this)
        }
    }
}
