/*
 * Bundles the share-check-in screen's observable state with the callbacks that act on it, so the
 * screen reads flows and calls functions from one object. Most members are aliases or thin
 * wrappers that forward to a constructor callback, sometimes with a fixed argument. The one
 * exception is the options-panel flag, which this object flips itself.
 */
package org.lanmenia.telviren.screens.home.checkin.share

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.local.datamanager.SharingPreferences
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.Mood
import app.checkin.share.ShareTab
import app.data.converter.Friend

data class ShareCheckInUiState(
    val friendList: MutableStateFlow<List<Friend>>,
    val selectedFriendsCount: MutableStateFlow<Int>,
    val moods: StateFlow<List<Mood>>,
    val checkIn: StateFlow<CheckIn?>,
    val selectedFriends: MutableStateFlow<List<Friend>>,
    val navOrigin: ShareTab,
    val sharingPreferences: StateFlow<SharingPreferences>,
    val eventsFlow: Flow<ShareCheckInViewModel.ShareCheckInState?>,
    val sharePreferencesUpdated: StateFlow<Boolean>,
    val onSelectFriend: (String) -> Unit,
    val onToggleAllFriends: (Boolean) -> Unit,
    val onShareClick: (ShareCheckInMode) -> Unit,
    val onSetShareMode: (ShareCheckInMode) -> Unit,
    val onNavBackClick: () -> Unit,
    val mutateAlwaysAskShareState: (Boolean) -> Unit,
    val onQuestionIconClicked: () -> Unit,
    val setOneOffShareSettings: () -> Unit,
    val mutateDefaultSharingPreferences: () -> Unit,
    val navigateToSettings: () -> Unit = {},
    /** Whether the friends tab's options panel is open. */
    val showOptions: MutableStateFlow<Boolean> = MutableStateFlow(false),
) {
    // Always returns the navOrigin passed at construction; it never changes for this instance.
    val shareTab: ShareTab get() = navOrigin

    /** Busy: a share or a preferences update is running (the buttons are disabled). */
    val isLoading: StateFlow<Boolean> get() = sharePreferencesUpdated

    val navigateBack: () -> Unit get() = onNavBackClick

    val selectPrompt: (Boolean) -> Unit get() = mutateAlwaysAskShareState

    fun configureVisibility(visibility: ShareCheckInMode) = onSetShareMode(visibility)

    // Selecting and deselecting all share one callback, which gets true here and false in
    // deselectAllFriends.
    fun selectAllFriends() = onToggleAllFriends(true)

    fun deselectAllFriends() = onToggleAllFriends(false)

    // Only the friend's uid reaches the handler, so it must find the friend by that id.
    fun toggleFriend(friend: Friend) = onSelectFriend(friend.uid)

    fun toggleOptions() {
        // Changed here directly rather than through a callback, so no handler is told when the
        // panel opens or closes.
        showOptions.value = !showOptions.value
    }

    fun share(visibility: ShareCheckInMode) = onShareClick(visibility)
}
