/*
 * Runs first, then second, in that order, on every invoke.
 */
package app.friendcode.dialog

internal class PairAction(val first: () -> Unit, val second: () -> Unit) : () -> Unit {
    override fun invoke() {
        first()
        second()
    }
}
