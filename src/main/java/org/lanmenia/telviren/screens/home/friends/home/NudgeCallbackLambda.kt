/*
 * Binds a friend into a callback that opens its close-up modal, without haptic feedback.
 */
package org.lanmenia.telviren.screens.home.friends.home

import app.data.converter.Friend

fun NudgeCloseUpOpenDetailsModal(item: Friend, uiState: FriendHomeUiState): () -> Unit {
    return { uiState.onOpenCloseUpLayoutModal(item) }
}
