/*
 * Launches a coroutine in the view model's scope on its uiContext, which unlocks Emotions 101 and
 * then navigates to it.
 */
package app.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.main.MainViewModel

internal class LaunchNavigateToEmotions101Function(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(viewModel.uiContext) {
            NavigateToEmotions101Continuation(viewModel).invoke()
        }
    }
}
