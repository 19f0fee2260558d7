/*
 * Two callbacks: one launches check-in deletion in the view model's scope on its UI context, and
 * the other stores a string on the main view model.
 */
package app.checkin

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.checkin.CheckInViewModel
import org.lanmenia.telviren.screens.main.MainViewModel

/**
 * Deletes the check-in with the given ID.
 */
internal class CheckInSelectionCallback(private val viewModel: CheckInViewModel) : (Long) -> Unit {

    override fun invoke(checkInId: Long) {
        // Returns before deletion finishes, and the work is cancelled if the scope is cleared.
        viewModel.viewModelScope.launch(viewModel.getUiContext()) {
            viewModel.deleteCheckIn(checkInId)
        }
    }
}

internal class MainViewModelValueSetter(private val viewModel: MainViewModel) : (String) -> Unit {

    override fun invoke(value: String) {
        viewModel.pendingValue = value
    }
}
