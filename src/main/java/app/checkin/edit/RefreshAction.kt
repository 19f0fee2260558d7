/*
 * Invoking only pops the back stack; unlike MetricsUpdateAction, it saves nothing before leaving.
 */
package app.checkin.edit

import app.navigation.NavigationHost
import org.lanmenia.telviren.screens.home.checkin.detail.edit.health.EditHealthViewModel

/** Lambda handler for EditHealthViewModel - refreshes the check-in. */
class RefreshAction(
    private val viewModel: EditHealthViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.popBackStack()
    }
}
