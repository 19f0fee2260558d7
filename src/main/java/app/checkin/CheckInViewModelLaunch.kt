/*
 * Turns off local reminders in a coroutine on the view model's scope. The call returns without
 * waiting for it.
 */
package app.checkin

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.checkin.CheckInViewModel

internal class CheckInViewModelLaunch(private val viewModel: CheckInViewModel) : Function0<Unit> {

    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.turnOffLocalReminders()
        }
    }
}
