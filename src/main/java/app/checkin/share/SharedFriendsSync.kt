/*
 * Copies the picker's friend list into the view model: the selected friends, their count, and
 * whether the list differs from the first one shown.
 */
package app.checkin.share

import app.imageblur.SelectableFriend
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInViewModel

class SharedFriendsSync(private val viewModel: ShareCheckInViewModel) {
    suspend operator fun invoke(friends: List<SelectableFriend>) {
        val selected = friends.filter { it.isSelected }
        viewModel.selectedFriends.update { selected.map { it.friend } }
        // The count comes from the same filtered list, so it matches the friends just stored.
        viewModel.selectedCount.update { selected.size }
        // Changes are unsaved while the list differs from the one first shown.
        val current = viewModel.initialFriends.value
        viewModel.hasUnsavedChanges.update { friends != current }
    }
}
