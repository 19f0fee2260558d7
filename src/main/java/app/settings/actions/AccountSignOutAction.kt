package app.settings.actions

import org.lanmenia.telviren.screens.settings.account.AccountSettingsViewModel

/** Bound reference that forwards the account settings view model to CheckInRefresher. */
internal class AccountSignOutAction(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        // The receiver must be an AccountSettingsViewModel; any other type throws here.
        (receiver as AccountSettingsViewModel).popBackStack()
    }
}
