package app.data.converter

/**
 * Where a friendship stands for the signed-in user: NONE (no group), SENT (the friend has not
 * accepted yet), PENDING (the friend asked, the user has not accepted), ACCEPTED (both accepted).
 */
enum class FriendshipStatus {
    NONE,
    SENT,
    PENDING,
    ACCEPTED,
}
