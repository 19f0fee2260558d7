/*
 * Callback that sends the friend home view model to the FriendRoutes destination, with false as
 * the second argument.
 */
package app.friends

import app.friendlist.FriendRoutes
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel

class FriendHomeSetViewerAction(private val receiver: FriendHomeViewModel) : () -> Unit {
    override fun invoke() {
        receiver.navigateTo(FriendRoutes.Destination, false)
    }
}
