/*
 * A function object that does nothing when invoked, for no-argument callback slots.
 */
package app.main

internal object NoOpListener : () -> Unit {
    override fun invoke() {}
}
