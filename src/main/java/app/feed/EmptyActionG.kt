/*
 * Shared no-argument callback object whose invoke does nothing when called.
 */
package app.feed

object EmptyActionG : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
