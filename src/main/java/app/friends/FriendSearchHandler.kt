package app.friends

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel

class FriendSearchHandler(private val viewModel: FriendHomeViewModel) : (String) -> Unit {
    override fun invoke(query: String) {
        val userNameFlow = viewModel.userCodeRepository.findUser(query)
        // onStart runs before the first result, so StartUserSearch always precedes
        // the result's checks. Each query starts its own collection.
        userNameFlow
            .flatMapConcat { AddFriendJob(it, viewModel).run() }
            .onEach { viewModel.addFriendState.value = it }
            .onStart { StartUserSearch(viewModel) }
            .launchIn(viewModel.viewModelScope)
    }
}
