/*
 * Wraps an AccessibilityViewModel as a no-argument function whose call pops the back stack through
 * that view model.
 */
package app.accessibility

import app.navigation.NavigationHost
import org.lanmenia.telviren.screens.settings.accessibility.AccessibilityViewModel

class AccessibilityViewModelAction(
    private val receiver: AccessibilityViewModel,
) : (() -> Unit) {
    override fun invoke() {
        receiver.popBackStack()
    }
}
