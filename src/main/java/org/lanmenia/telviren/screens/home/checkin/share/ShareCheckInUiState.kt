package org.lanmenia.telviren.screens.home.checkin.share

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.local.datamanager.SharingPreferences
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.Mood
import app.checkin.share.ShareTab

/**
 * Bundles the share screen's observable state with its event callbacks. The friend list, selection
 * count and loading flag are mutable flows, so anything holding this state can write to them
 * directly.
 */
data class ShareCheckInUiState(
    val friendList: MutableStateFlow<Any?>,
    val selectedFriendsCount: MutableStateFlow<Any?>,
    val moods: StateFlow<List<Mood>>,
    val checkIn: StateFlow<CheckIn?>,
    val isLoading: MutableStateFlow<Any?>,
    val navOrigin: ShareTab,
    val sharingPreferences: StateFlow<SharingPreferences>,
    val eventsFlow: Flow<ShareCheckInViewModel.ShareCheckInState?>,
    val sharePreferencesUpdated: StateFlow<Boolean>,
    val onSelectFriend: (Any?) -> Unit,
    val onToggleAllFriends: (Any?) -> Unit,
    val onShareClick: (Any?) -> Unit,
    val onSetShareMode: (Any?) -> Unit,
    val onNavBackClick: () -> Unit,
    val mutateAlwaysAskShareState: (Boolean?) -> Unit,
    val onQuestionIconClicked: () -> Unit,
    val setOneOffShareSettings: () -> Unit,
    val mutateDefaultSharingPreferences: () -> Unit
)
