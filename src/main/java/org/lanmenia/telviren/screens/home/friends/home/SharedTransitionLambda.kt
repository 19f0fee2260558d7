/*
 * Binds a friend into a handler that passes the tapped SharedTransitionElement, along with that
 * friend, to onOpenCardDetail, without haptic feedback.
 */
package org.lanmenia.telviren.screens.home.friends.home

import app.data.converter.Friend
import org.lanmenia.telviren.util.SharedTransitionElement

fun SharedTransitionOpenCardDetail(item: Friend, uiState: FriendHomeUiState) = { sharedTransition: SharedTransitionElement ->
    uiState.onOpenCardDetail(item, sharedTransition)
}
