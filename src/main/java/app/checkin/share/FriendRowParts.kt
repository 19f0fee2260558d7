package app.checkin.share

import app.data.converter.Friend

/** The friend's profile picture (its stored path; blank while they have none), as FriendCard shows it. */
val Friend.avatarUrl: String get() = imagePath
