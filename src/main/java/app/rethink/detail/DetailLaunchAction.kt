/*
 * Wraps a view model as a no-argument callback; each call starts a coroutine in the view model's
 * scope that runs detailLoader on its uiContext.
 */
package app.rethink.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.tools.rethink.detail.RethinkDetailViewModel

class DetailLaunchAction(private val viewModel: RethinkDetailViewModel) : Function0<Unit> {
    override fun invoke() {
        // Launching in viewModelScope ties the work to the view model, so it is cancelled when the
        // view model is cleared.
        viewModel.viewModelScope.launch(viewModel.uiContext) {
            detailLoader(viewModel)
        }
    }
}
