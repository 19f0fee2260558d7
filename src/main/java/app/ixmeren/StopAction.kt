/*
 * A callback that sends the view model to the check-in settings route, passing false as
 * navigateTo's second argument.
 */
package app.ixmeren

import app.checkin3.CheckInSettingsRoute
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel

class StopAction(
    private val receiver: IxmeRenViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.navigateTo(CheckInSettingsRoute.CHECK_IN_SETTINGS.route, false)
    }
}
