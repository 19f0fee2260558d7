/*
 * For each logged-in user emitted, looks up that user's friends through groupRepository and emits
 * the list, doing one lookup per emission.
 */
package app.ixmeren

import app.data.converter.Friend
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel

class UserNameCollector(
    private val downstream: FlowCollector<List<Friend>>,
    private val model: IxmeRenViewModel
) : FlowCollector<LoggedUser> {
    override suspend fun emit(value: LoggedUser) {
        // A null uuid becomes an empty string rather than skipping the lookup.
        val safeUuid = value.uuid ?: ""
        val friendList = model.groupRepository.getFriendsForUser(safeUuid)
        downstream.emit(friendList)
    }
}
