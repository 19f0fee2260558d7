/*
 * Forwards a reply text to the screen state's reply callback, together with the friend read from
 * the state at call time. If no friend is loaded, the reply is dropped.
 */
package org.lanmenia.telviren.screens.home.friends.home.sharedDetail

import androidx.compose.runtime.MutableState
import app.data.converter.Friend

internal class ReplyToFeelingLambda(
    private val friendState: MutableState<Friend?>,
    private val uiState: FriendShareDetailUiState,
) : (String) -> Unit {

    override fun invoke(reply: String) {
        friendState.value?.let { friend ->
            uiState.onReplyToFeeling(friend, reply)
        }
    }
}
