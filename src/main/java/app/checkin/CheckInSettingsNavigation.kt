package app.checkin

import org.lanmenia.telviren.screens.home.checkin.CheckInViewModel

/**
 * Opens settings from the check-in screen.
 */
internal class CheckInSettingsNavigation(private val viewModel: CheckInViewModel) : Function0<Unit> {

    override fun invoke() {
        // Goes to the settings route by its fixed name.
        viewModel.navigateTo("root_settings", false)
    }
}
