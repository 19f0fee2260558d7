package screens.settings.developer

import app.navigation.NavigationHost

/**
 * Callback with no argument that hands the view model to CheckInRefresher.refresh.
 */
private class ResetDeveloperSettingsRef(private val receiver: DeveloperSettingsViewModel) : () -> Unit {
    public override fun invoke() {
        receiver.popBackStack()
        return Unit
    }
}
