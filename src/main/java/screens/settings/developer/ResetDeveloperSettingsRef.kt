package screens.settings.developer

import app.navigation.NavigationHost

/**
 * Callback with no argument that pops the view model's back stack.
 */
private class ResetDeveloperSettingsRef(private val receiver: DeveloperSettingsViewModel) : () -> Unit {
    public override fun invoke() {
        receiver.popBackStack()
        return Unit
    }
}
