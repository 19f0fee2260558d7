/*
 * Launches a coroutine in the view model's scope using the scope's own context instead of
 * uiContext, and it resets the stored check-in info.
 */
package app.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.main.MainViewModel

internal class LaunchResetCheckInInfoFunction(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            ResetCheckInInfoContinuation(viewModel).invoke()
        }
    }
}
