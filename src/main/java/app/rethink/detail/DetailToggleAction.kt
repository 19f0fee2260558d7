/*
 * Wraps a view model as a Boolean callback; each call launches a coroutine in the view model's
 * scope that passes the checked value to setBookmarkState.
 */
package app.rethink.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.tools.rethink.detail.RethinkDetailViewModel

class DetailToggleAction(private val viewModel: RethinkDetailViewModel) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        // No context is given here, so the scope's default dispatcher is used, unlike the launch
        // action, which passes uiContext.
        viewModel.viewModelScope.launch {
            setBookmarkState(viewModel, checked)
        }
    }
}
