/*
 * Gathers what the friends home screen shows and can do into one value: flows of state, a stream
 * of one-off events, and callbacks for user actions. The screen reads the flows, collects
 * eventsFlow and calls the lambdas, which carry its actions back to the code that built the state.
 */
package org.lanmenia.telviren.screens.home.friends.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.models.LoggedUser
import app.data.converter.Friend
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.util.SharedTransitionElement
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel.Event

/**
 * Several fields are MutableStateFlow rather than StateFlow, so any holder of this object can
 * write friendList, recentMoods, reactionsToMyCheckIn, friendCode, addedFriend, selectedFriend and
 * isLoading directly. eventsFlow is typed Flow<Any>, so collectors must check each event's type
 * themselves. selectedFriend is non-null, while addedFriend may be null.
 */
data class FriendHomeUiState(
    // values
    val authState: StateFlow<FriendHomeAuthState?>,
    val currentUser: StateFlow<LoggedUser?>,

    val friendList: MutableStateFlow<List<Friend>>,

    val recentMoods: MutableStateFlow<List<Friend>>,
    val lastCheckIn: StateFlow<CheckInAndDetails?>,
    val reactionsToMyCheckIn: MutableStateFlow<List<Friend>>,
    val groupedEmojis: StateFlow<Map<String, List<String>>>,

    val friendCode: MutableStateFlow<String>,
    val addedFriend: MutableStateFlow<Friend?>,
    val selectedFriend: MutableStateFlow<Friend>,

    val friendNotificationsEnabled: StateFlow<Boolean>,

    val isLoading: MutableStateFlow<Boolean>,

    // events
    val eventsFlow: Flow<Any>,

    // lambdas
    val mutateFriendNotificationFlag: (Boolean) -> Unit,
    val onOpenShareMoodModal: () -> Unit,
    val onAddFriendClick: () -> Unit,
    val onSignInClick: () -> Unit,
    val onReactToFeeling: (Friend, String) -> Unit,
    val onReplyToFeeling: (Friend, String) -> Unit,
    val onNudge: (Friend) -> Unit,
    val onAddFriend: (String) -> Unit,
    val onConfirmAddFriend: () -> Unit,
    val onClearFriendCode: () -> Unit,
    val onAcceptFriendshipRequest: (Friend) -> Unit,
    val onDenyFriendshipRequest: (Friend) -> Unit,
    val onUndoFriendshipRequest: (Friend) -> Unit,
    val onOpenNudgeDialog: (Friend) -> Unit,
    val onOpenReactToFeelingDialog: (Friend) -> Unit,
    val onOpenReplyToFeelingDialog: (Friend) -> Unit,
    val onOpenCloseUpLayoutModal: (Friend) -> Unit,
    val onOpenAccountSettings: () -> Unit,
    val onOpenCardDetail: (Friend, SharedTransitionElement) -> Unit,
    val onMyFeelingClick: () -> Unit,
)
