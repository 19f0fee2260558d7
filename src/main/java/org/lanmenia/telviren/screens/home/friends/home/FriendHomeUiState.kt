package org.lanmenia.telviren.screens.home.friends.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel.Event

/**
 * Bundles what the friends home screen reads: state flows, a one-shot event stream and the action
 * callbacks. Fields typed MutableStateFlow can be written directly by whoever holds this state.
 * The others are read-only. Star-projected types drop the concrete element and argument types.
 */
data class FriendHomeUiState(
    // values
    val authState: StateFlow<AuthResult>,
    val currentUser: StateFlow<LoggedUser?>,

    val friendList: MutableStateFlow<*>,

    val recentMoods: MutableStateFlow<*>,
    val lastCheckIn: StateFlow<*>,
    val reactionsToMyCheckIn: MutableStateFlow<*>,
    val groupedEmojis: StateFlow<*>,

    val friendCode: MutableStateFlow<*>,
    val addedFriend: MutableStateFlow<*>,
    val selectedFriend: MutableStateFlow<*>,

    val friendNotificationsEnabled: StateFlow<Boolean>,

    val isLoading: MutableStateFlow<Boolean>,

    // events
    val eventsFlow: Flow<Event>,

    // lambdas
    val mutateFriendNotificationFlag: Function1<*, Unit>,
    val onOpenShareMoodModal: () -> Unit,
    val onAddFriendClick: () -> Unit,
    val onSignInClick: () -> Unit,
    val onReactToFeeling: Function2<*, *, Unit>,
    val onReplyToFeeling: Function2<*, *, Unit>,
    val onNudge: Function1<*, Unit>,
    val onAddFriend: Function1<*, Unit>,
    val onConfirmAddFriend: () -> Unit,
    val onClearFriendCode: () -> Unit,
    val onAcceptFriendshipRequest: Function1<*, Unit>,
    val onDenyFriendshipRequest: Function1<*, Unit>,
    val onUndoFriendshipRequest: Function1<*, Unit>,
    val onOpenNudgeDialog: Function1<*, Unit>,
    val onOpenReactToFeelingDialog: Function1<*, Unit>,
    val onOpenReplyToFeelingDialog: Function1<*, Unit>,
    val onOpenCloseUpLayoutModal: Function1<*, Unit>,
    val onOpenAccountSettings: () -> Unit,
    val onOpenCardDetail: Function2<*, *, Unit>,
    val onMyFeelingClick: () -> Unit,
)
