/*
 * Bundles the flows the shared-detail friend screen observes with the callbacks it fires, so the
 * screen receives all its data and actions as one value.
 */
package org.lanmenia.telviren.screens.home.friends.home.sharedDetail

import kotlinx.coroutines.flow.StateFlow
import app.data.converter.Friend
import kotlinx.coroutines.flow.Flow
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.util.SharedTransitionElement

/**
 * The lambdas are the only way out: reactions and replies both need a friend plus a string.
 */
data class FriendShareDetailUiState(
    val eventsFLow: Flow<*>,
    val friend: StateFlow<Friend?>,
    val checkInDetail: StateFlow<CheckInAndDetails?>,
    val groupedEmojis: StateFlow<Map<String, List<String>>>,
    val sharedTransition: StateFlow<SharedTransitionElement>,
    val onReactToFeeling: (Friend, String) -> Unit,
    val onReplyToFeeling: (Friend, String) -> Unit,
    val onBackClick: () -> Unit,
)
