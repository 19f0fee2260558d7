/*
 * Callback that sends the friend home view model to the account settings route, with false as
 * navigateTo's second argument.
 */
package app.friends

import app.navigation.routes.FriendAccountSettingsRoute
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel

class FriendHomeSetAudienceAction(private val receiver: FriendHomeViewModel) : () -> Unit {
    override fun invoke() {
        receiver.navigateTo(FriendAccountSettingsRoute.accountSettings.route, false)
    }
}
