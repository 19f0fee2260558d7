/*
 * An object that can be passed wherever a no-argument callback is expected and does nothing.
 */
package org.lanmenia.telviren.screens.home.tools.home

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
