/*
 * Lets a no-argument Function0 callback trigger viewModel.popBackStack.
 */
package obvavia

import app.navigation.NavigationHost
import org.lanmenia.telviren.screens.settings.obvavia.ObvaViaViewModel

class ReauthHandler(
    private val viewModel: ObvaViaViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.popBackStack()
    }
}
