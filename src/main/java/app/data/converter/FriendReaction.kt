/*
 * Records an emoji reaction to a check-in, with the reacting friend's name, an image path and a
 * comment.
 */
package app.data.converter

data class FriendReaction(
    val checkInId: String,
    val emoji: String,
    val friendName: String,
    val imagePath: String,
    val comment: String,

)
