/*
 * Each invocation navigates the view model to the default check-in route, passing false as
 * navigateTo's second argument.
 */
package app.ixmeren

import app.checkin.CheckIn5Routes
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel

private class ShowDefaultStateAction(
    private val receiver: IxmeRenViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.navigateTo(CheckIn5Routes.Default, false)
    }
}
