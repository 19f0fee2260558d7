/*
 * Forwards each friend it is invoked with to the view model's sendNudge.
 */
package app.friends

import app.data.converter.Friend
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel

class FriendItemForwarder(private val viewModel: FriendHomeViewModel) : (Friend) -> Unit {
    override fun invoke(it: Friend) {
        viewModel.sendNudge(it)
    }
}
