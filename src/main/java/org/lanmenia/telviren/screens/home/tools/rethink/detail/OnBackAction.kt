/*
 * Wraps a callback as a function object that just calls it when invoked.
 */
package org.lanmenia.telviren.screens.home.tools.rethink.detail

class OnBackAction(
    private val onBack: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onBack.invoke()
    }
}
