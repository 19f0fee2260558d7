/*
 * Runs ReactToFeelingAction for the given emoji and friend in a coroutine launched on the view
 * model's scope and uiContext, returning before it finishes.
 */
package app.friends

import androidx.lifecycle.viewModelScope
import app.data.converter.Friend
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel

class FriendNameLauncher(private val viewModel: FriendHomeViewModel) : (Friend, String) -> Unit {
    override fun invoke(friend: Friend, emoji: String) {
        viewModel.viewModelScope.launch(
            viewModel.uiContext
        ) {
            ReactToFeelingAction(emoji, friend, viewModel)
        }
    }
}
