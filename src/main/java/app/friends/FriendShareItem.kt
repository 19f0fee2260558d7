/*
 * Pairs a Friend with a flag telling whether that entry is loading.
 */
package app.friends

import app.data.converter.Friend

data class FriendShareItem(
    val friend: Friend,
    val isLoading: Boolean,
)
