/*
 * A CheckInAction handler that discards its argument; the mood card preview uses it.
 */
package app.flow

object IgnoreStringAction : (CheckInAction) -> Unit {
    override fun invoke(it: CheckInAction) {}
}
