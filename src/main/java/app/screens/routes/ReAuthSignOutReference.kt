package app.screens.routes

import app.navigation.NavigationHost
import org.lanmenia.telviren.screens.settings.reauth.ReAuthenticateViewModel

// Bound reference that pops the view model's back stack.
class ReAuthSignOutReference(
    private val receiver: ReAuthenticateViewModel,
) : () -> Unit {
    /**
     * Every call passes the same view model captured at construction.
     */
    override fun invoke() = receiver.popBackStack()
}
