package org.lanmenia.telviren.screens.home.friends.home

import org.lanmenia.telviren.data.models.LoggedUser

/** Whether the friends tab has a signed-in user to show friends for. */
enum class FriendHomeAuthState {
    SignedIn,
    SignedOut,
}

/** A stored user without an id has not signed in. */
internal val LoggedUser.isAnonymous: Boolean get() = uuid.isNullOrEmpty()
