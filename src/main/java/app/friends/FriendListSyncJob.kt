/*
 * Splits one friend list into three view-model lists keyed on the given check-in's uuid: names of
 * friends whose last check-in id equals it, friend reactions on it, and accepted friends whose id
 * differs, with notifications off.
 */
package app.friends

import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import app.data.converter.Friend
import app.data.converter.FriendshipStatus
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel

class FriendListSyncJob(
    private val friends: List<Friend>,
    private val checkIn: CheckInAndDetails?,
    private val viewModel: FriendHomeViewModel,
) {
    fun run() {
        viewModel.incomingRequests.update {
            // When checkIn is null every comparison is against null, so friends with no last
            // check-in id land here and drop out of the third list.
            friends
                .filter { it.myLastCheckInId == checkIn?.checkIn?.uuid }
                .map { it.name }
        }

        viewModel.outgoingRequests.update {
            friends
                .mapNotNull { it.friendLastReaction }
                .filter { it.checkInId == checkIn?.checkIn?.uuid }
        }

        viewModel.friendItems.update {
            friends
                .filter { it.status == FriendshipStatus.ACCEPTED }
                .filter { it.myLastCheckInId != checkIn?.checkIn?.uuid }
                .map {
                    FriendShareItem(
                        friend = it,
                        notificationIsOn = false
                    )
                }
        }
    }

}
