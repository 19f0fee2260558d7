package friend.closeup

import androidx.lifecycle.viewModelScope
import app.data.converter.Friend
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.lanmenia.telviren.screens.home.friends.home.closeUp.FriendCloseUpViewModel

/**
 * Blocks the friend shown in the close-up; does nothing while [FriendCloseUpViewModel.latestString] is blank.
 */
fun FriendCloseUpViewModel.onBlockCoroutine() {
	if (latestString.isBlank()) {
		return
	}
	// Throws if the name flow's current value is not a String, null included.
	val name = friendNameFlow.state.value as String
	val friend = Friend(documentId, friendId, name)
	// Every emission goes to onBlockResultCollector, and collection stops when viewModelScope is
	// cancelled.
	userRepository.blockFriend(latestString, friend).onEach {
		onBlockResultCollector(
			it
		)
	}.launchIn(
		viewModelScope
	)
}
