/*
 * Shared no-argument callback object whose invoke does nothing when called.
 */
package app.feed

object EmptyActionB: () -> Unit {
    override fun invoke() {
        // no-op
    }

}
