/*
 * Launches the check-in startup job in the view model's scope, on the dispatcher the view model
 * supplies for background work.
 */
package app.ixmeren

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel

class CheckInStartupAction(
    private val viewModel: IxmeRenViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.viewModelScope.launch(viewModel.backgroundDispatcher(), block = CheckInStartupJob(null, viewModel))
    }
}
