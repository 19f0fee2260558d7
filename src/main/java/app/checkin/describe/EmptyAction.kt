/*
 * A shared no-argument action whose invoke does nothing when called.
 */
package app.checkin.describe

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
