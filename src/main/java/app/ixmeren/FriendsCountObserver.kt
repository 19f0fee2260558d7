/*
 * Stores the number of friends that the friends repository returns for a user id in the view
 * model's friends count.
 */
package app.ixmeren

import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel

class FriendsCountObserver(
    private val viewModel: IxmeRenViewModel
) : suspend (String) -> Unit {
    override suspend fun invoke(userId: String) {
        viewModel.friendsCount.update { viewModel.friendsRepository.getFriends(userId).size }
    }
}
