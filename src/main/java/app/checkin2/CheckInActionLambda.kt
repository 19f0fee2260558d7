/*
 * Callable object whose behaviour is fixed when it is built: kind 0 sets target, a
 * MutableState<Boolean>, to true; kind 1 returns target's iterator; every other kind returns Unit.
 */
package app.checkin2

import androidx.compose.runtime.MutableState

// Several small actions share this class; [kind] selects which one runs.
class CheckInActionLambda(private val kind: Int, private val target: Any?) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (target as MutableState<Boolean>).value = true
                return Unit
            }
            // Target must be Iterable here, or the cast throws ClassCastException.
            1 -> return (target as Iterable<*>).iterator()
            2 -> {
                return Unit
            }
            else -> return Unit
        }
    }
}
