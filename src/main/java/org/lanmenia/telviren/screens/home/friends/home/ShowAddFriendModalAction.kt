package org.lanmenia.telviren.screens.home.friends.home

/** What the friend-code sheet does when the user wants to enter a friend's code instead. */
fun interface ShowAddFriendModalAction {
    operator fun invoke()
}
