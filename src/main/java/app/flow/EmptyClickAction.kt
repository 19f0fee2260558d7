/*
 * A click handler that does nothing, for a card that still needs a callback.
 */
package app.flow

object EmptyClickAction : () -> Unit {
    override fun invoke() {}
}
