/*
 * Wraps a callback as a function object that just calls it when invoked.
 */
package org.lanmenia.telviren.screens.home.tools.rethink.detail

class OnCloseAction(
    private val onClick: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onClick.invoke()
    }
}
