/*
 * Clears the current bottom sheet to null, then removes the shared modal, so both modal states end
 * up empty.
 */
package app.main

import org.lanmenia.telviren.screens.main.MainViewModel

internal class ClearStateFunction(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        val stateFlow = viewModel.currentBottomSheet
        // The loop repeats compareAndSet until it stores null without a concurrent change in
        // between.
        while (true) {
            val currentValue = stateFlow.value
            val nextValue = null
            if (stateFlow.compareAndSet(currentValue, nextValue)) break
        }
        viewModel.sharedModalRepository.setModal(null)
    }
}
