/*
 * Dialog state: whether to show it, plus the chosen friend, which is empty by default.
 */
package app.feedback

import app.data.converter.Friend

data class ReactToFeelingMetaData(
    val displayDialog: Boolean = false,
    val selectedFriend: Friend = Friend.empty()
)
