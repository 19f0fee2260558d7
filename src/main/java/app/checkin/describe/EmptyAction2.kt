/*
 * A second shared no-argument action whose invoke does nothing at all.
 */
package app.checkin.describe

object EmptyAction2 : () -> Unit {
    override fun invoke() {}
}
