/*
 * Sealed set of states for a friend-sharing sheet, from Idle with no data to states carrying a
 * generated link, a friend with a check-in, a code-entry callback, a modal type with its link, or
 * a journey step. FriendShareLink may be created before its link exists. FriendCodeEntry and
 * JourneyStepState are plain classes, so they compare by identity rather than by their fields.
 */
package app.bottomsheet

import app.data.converter.Friend
import app.education.ModalEducation
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.UserJourneyStep
import org.lanmenia.telviren.screens.home.friends.home.ShowAddFriendModalAction

sealed class FriendShareState {
    data object Idle : FriendShareState()

    data class FriendIntro(
        val generatedLink: String,
    ) : FriendShareState()

    data class FriendShareLink(
        val generatedLink: String? = null,
    ) : FriendShareState()

    data class FriendShareMoodWithSingleFriend(
        val friend: Friend,
        val checkIn: CheckInAndDetails,
        val onShareCheckIn: (Friend) -> Unit,
    ) : FriendShareState()

    class FriendCodeEntry(
        val friendCode: String,
        val onOpenEnterCodeDialog: ShowAddFriendModalAction,
        val title: String?,
    ) : FriendShareState()

    data class TermsPrivacyModal(
        val type: ModalEducation,
        val link: String,
    ) : FriendShareState()

    class JourneyStepState(
        val step: UserJourneyStep?,
    ) : FriendShareState()
}
