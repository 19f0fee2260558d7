/*
 * Navigates the view model to SignInRoute.route, passing false as the second argument of
 * navigateTo.
 */
package app.friends

import app.friends.signin.SignInRoute
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel

class HomeFilterAction(private val receiver: FriendHomeViewModel) : () -> Unit {
    override fun invoke() {
        receiver.navigateTo(SignInRoute.route, false)
    }
}
