/*
 * No-argument function object that calls popBackStack on the stored view model each time it is
 * invoked.
 */
package cyvavel

import app.navigation.NavigationHost
import org.lanmenia.telviren.screens.education.goals.CyvaVelViewModel

class CyvaVelNavigationRef(private val viewModel: CyvaVelViewModel) : Function0<Unit> {
    override fun invoke() {
        return viewModel.popBackStack()
    }
}
