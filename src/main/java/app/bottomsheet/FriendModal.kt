/*
 * Describes the bottom sheets for adding and sharing with friends; each subclass carries the data
 * its sheet needs, and a sealed hierarchy lets a `when` over it be exhaustive.
 */
package app.bottomsheet

import app.data.converter.Friend
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.home.friends.home.ShowAddFriendModalAction

sealed class FriendModal {
    data class AddFriendIntroModal(val generatedLink: String) : FriendModal()
    data class ShareLinkModal(val generatedLink: String? = null) : FriendModal()
    /**
     * A plain class rather than a data class, so two instances with the same fields are not equal
     * and have no generated copy or toString.
     */
    class FriendCodeModal(
        val friendCode: String,
        val shareSource: ShowAddFriendModalAction?,
        val message: String?
    ) : FriendModal()

    data class ShareFeelingWithFriendModal(
        val friend: Friend,
        val checkIn: CheckInAndDetails,
        val onShareCheckIn: (Friend) -> Unit
    ) : FriendModal()
}
