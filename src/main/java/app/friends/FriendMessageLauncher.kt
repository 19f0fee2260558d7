/*
 * On each call, starts a coroutine in the view model's scope on its uiContext that runs
 * SendEmojiAction with the emoji id, the friend and the view model.
 */
package app.friends

import androidx.lifecycle.viewModelScope
import app.data.converter.Friend
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel

class FriendMessageLauncher(private val viewModel: FriendHomeViewModel) : (Friend, String) -> Unit {
    override fun invoke(friend: Friend, emojiId: String) {
        viewModel.viewModelScope.launch(
            viewModel.uiContext
        ) {
            SendEmojiAction(emojiId, friend, viewModel)
        }
    }
}
