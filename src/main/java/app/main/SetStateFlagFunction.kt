/*
 * Sets the home current screen flag to the given Boolean. It retries compareAndSet until the write
 * succeeds and then returns.
 */
package app.main

import org.lanmenia.telviren.screens.main.MainViewModel

internal class SetStateFlagFunction(
    private val viewModel: MainViewModel,
) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        val stateFlow = viewModel.homeCurrentScreen
        while (true) {
            val currentValue = stateFlow.value
            val nextValue = b
            if (stateFlow.compareAndSet(currentValue, nextValue)) return
        }
    }
}
