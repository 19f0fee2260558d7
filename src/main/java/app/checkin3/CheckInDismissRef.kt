/*
 * Pops the check-in settings view model's back stack whenever it is invoked as a no-argument
 * function.
 */
package app.checkin3

import org.lanmenia.telviren.screens.home.checkin.createflow.settings.CheckInSettingsViewModel

class CheckInDismissRef(
    private val viewModel: CheckInSettingsViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.popBackStack()
    }
}
