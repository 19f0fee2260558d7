package app.main

import org.lanmenia.telviren.screens.main.MainViewModel

/** Bound reference to a [MainViewModel] action that replaces the first field of its state. */
internal class MainViewModelRefreshReference(
    receiver: MainViewModel,
) : () -> Unit {
    private val viewModel = receiver

    override fun invoke() {
        // Reads the current state and writes back a copy, so every field but the first stays as it
        // was.
        viewModel.updateUiState(viewModel.getUiState().copy(navButtonEvent = false))
    }
}
