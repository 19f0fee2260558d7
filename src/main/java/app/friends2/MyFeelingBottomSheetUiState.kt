package app.friends2

import kotlinx.coroutines.flow.MutableStateFlow
import org.lanmenia.telviren.screens.home.friends.home.myfeeling.MyFeelingBottomSheetViewModel.ShareCheckInHandler
import org.lanmenia.telviren.screens.home.friends.home.myfeeling.MyFeelingBottomSheetViewModel.PopBackStackAction

/**
 * Fields hold flows, not snapshots, so copy() and equality share and compare flow instances rather
 * than their current values.
 */
data class MyFeelingBottomSheetUiState(
    val isLoading: MutableStateFlow<Boolean>,
    val sharedWithFriends: MutableStateFlow<List<FriendInList>>,
    val notSharedWithFriends: MutableStateFlow<List<FriendInList>>,
    val onShareBtnClick: ShareCheckInHandler,
    val onBack: PopBackStackAction,
)
