package app.settings.actions

import org.lanmenia.telviren.screens.settings.account.AccountSettingsViewModel

/** Bound reference that pops the account settings view model's back stack. */
internal class AccountSignOutAction(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        // The receiver must be an AccountSettingsViewModel; any other type throws here.
        (receiver as AccountSettingsViewModel).popBackStack()
    }
}
