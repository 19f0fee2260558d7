/*
 * Runs one of two view-model actions by kind, each started in the view model scope, and returns
 * Unit before that work finishes. Kind 0 accepts a friend's invite and hands every emitted result
 * to AcceptInviteAction. Any other kind launches ScheduleRemindersCoroutine for the given goal
 * ids.
 */
package app.friends

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.data.converter.Friend
import org.lanmenia.telviren.screens.education.goals.CyvaVelViewModel
import org.lanmenia.telviren.screens.education.goals.ScheduleRemindersCoroutine
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel

class ViewModelRecordFunction(
    private val kind: Int,
    private val receiver: Any
) : (Any?) -> Any? {
    /**
     * Kind 0 expects a Friend and a FriendHomeViewModel. Any other kind expects a list and a
     * CyvaVelViewModel. A wrong receiver or value type throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val friend = value as Friend
            val vm = receiver as FriendHomeViewModel
            // With no current user the id falls back to an empty string, and the request is still
            // sent.
            val userId = vm.currentUser.value?.uuid ?: ""

            (
                vm.groupRepository
                    .respondToInvite(friend.documentId, userId, true)).onEach(
                AcceptInviteAction(vm, friend, null)
            ).launchIn(vm.viewModelScope)
            Unit
        }

        else -> {
            val goalIds = value as List<String>
            val vm = receiver as CyvaVelViewModel

            vm.viewModelScope.launch(block = ScheduleRemindersCoroutine(vm, goalIds, null))
            Unit
        }
    }
}
