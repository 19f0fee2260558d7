package org.lanmenia.telviren.screens.home.friends.home.sharedDetail

import kotlinx.coroutines.flow.StateFlow
import app.data.converter.Friend
import kotlinx.coroutines.flow.Flow

/**
 * Bundles the share detail state flows and handlers; friend and checkInDetail can emit null.
 */
internal data class FriendShareDetailUiState(
    val eventsFLow: Flow<*>,
    val friend: StateFlow<Friend?>,
    val checkInDetail: StateFlow<CheckInDetail?>,
    val groupedEmojis: StateFlow<Map<Int, List<String>>>,
    val sharedTransition: StateFlow<SharedTransitionLayoutStatus>,
    val onReactToFeeling: ReactToFeelingHandler,
    val onReplyToFeeling: ReplyToFeelingHandler,
    val onBackClick: NavigateBackHandler,
)
