/*
 * Holds the sheet's mutable loading flag, its shared and unshared friend lists, and the share and
 * back callbacks.
 */
package app.friends2

import kotlinx.coroutines.flow.MutableStateFlow
import app.data.converter.Friend

data class MyFeelingBottomSheetUiState(
    val isLoading: MutableStateFlow<Boolean>,
    val sharedWithFriends: MutableStateFlow<List<Friend>>,
    val notSharedWithFriends: MutableStateFlow<List<Friend>>,
    val onShareBtnClick: (Friend) -> Unit,
    val onBack: () -> Unit,
)
