/*
 * Wraps a view model reference as a no-argument function that pops the back stack each time it is
 * called.
 */
package app.checkin

import app.navigation.NavigationHost
import org.lanmenia.telviren.screens.home.checkin.CheckInViewModel

class CheckInRefreshRef(private val receiver: Any) : Function0<Unit> {

    /**
     * The receiver is cast on each call, so a wrong type fails at invocation.
     */
    override operator fun invoke() {
        (this.receiver as CheckInViewModel).popBackStack()
    }
}
