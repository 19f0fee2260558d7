/*
 * Holds whether the reply dialog shows and which friend is selected.
 */
package app.feedback

import app.data.converter.Friend

data class ReplyToFeelingMetaData(
    val displayDialog: Boolean = false,
    val selectedFriend: Friend = Friend.empty()
)
