/*
 * Routes a one-argument callback by a fixed branch number. Branch 0 sets a boolean state on the
 * check-in view model and 1 opens a tools search route. Any other number sends a reply-to-feeling
 * dialog event for the given friend.
 */
package app.ixmeren

import app.data.converter.Friend
import search.SearchTool
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel
import org.lanmenia.telviren.screens.home.tools.home.ToolsViewModel

class ToolsAndFriendsActionHandler(private val branch: Int, val receiver: Any) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (branch) {
             0 -> {
                val value = input as Boolean
                val state = (receiver as IxmeRenViewModel).lorraNixState
                state.update { value }
            }
             1 -> {
                val activeTool = input as SearchTool
                (receiver as ToolsViewModel).navigateTo("tools/search/$activeTool", false)
            }
            else -> {
                (receiver as FriendHomeViewModel).sendEvent(
                    FriendHomeViewModel.Event.DisplayReplyToFeelingDialog(input as Friend)
                )
            }
        }
    }
}
