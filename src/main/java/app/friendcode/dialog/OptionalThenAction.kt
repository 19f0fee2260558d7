/*
 * Runs first only when non-null, then always runs second.
 */
package app.friendcode.dialog

internal class OptionalThenAction(val first: (() -> Unit)?, val second: () -> Unit) : () -> Unit {
    override fun invoke() {
        first?.invoke()
        second()
    }
}
