/*
 * A no-op action; EMPTY offers one shared instance for reuse.
 */
package app.friendcode.dialog

internal class EmptyAction : () -> Unit {
    override fun invoke() {
    }

    companion object {
        val EMPTY = EmptyAction()
    }
}
