/*
 * Either stores the check-in being composed as the shared check-in and opens the share screen on
 * its check-in tab, or clears the selected friend and sends a friend-added event. The check-in is
 * stored before navigation starts.
 */
package app.ixmeren

import app.checkin.share.CheckInShareRoute
import app.checkin.share.ShareTab
import app.data.converter.CheckInWrapper
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel

/**
 * kind 0 builds a share preview from a IxmeRenViewModel, and any other kind clears a
 * FriendHomeViewModel's selection. The receiver must match kind or the cast throws.
 */
private class SaveCheckInAction(
    private val kind: Int,
    private val receiver: Any,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                receiver as IxmeRenViewModel
                val backgroundUri = receiver.backgroundImageState.value
                // A missing background image becomes an empty path rather than null.
                val backgroundPath = backgroundUri?.toString() ?: ""
                // The description is cast to String and trimmed; a null value throws on the cast.
                val description = (receiver.feelingDescriptionState.value as String).trim()
                // The local date-time is read in the device's default zone, so 10:00 at UTC+2
                // becomes 10:00+02:00.
                val checkInDate = ZonedDateTime.of(receiver.checkInDateState.value as LocalDateTime, ZoneId.systemDefault()).toOffsetDateTime()
                // No selected mood gives an empty mood id.
                val moodId = receiver.selectedMoodState.value ?: ""
                val checkIn = CheckIn(
                    moodId = moodId,
                    weatherId = receiver.moodIdState.value,
                    createdAt = checkInDate,
                    description = description,
                    backgroundPath = backgroundPath,
                )
                // The wrapper carries only the check-in; its other parts are empty or null.
                receiver.sharedCheckInRepository.setSharedCheckIn(
                    CheckInWrapper(checkIn, emptyList(), null, null, null, null)
                )
                receiver.navigateTo(CheckInShareRoute.buildRoute(ShareTab.CHECKIN), false)
            }
            else -> {
                receiver as FriendHomeViewModel
                receiver.selectedFriend.update { null }
                receiver.sendEvent(FriendHomeViewModel.Event.FriendAdded)
            }
        }
    }
}
