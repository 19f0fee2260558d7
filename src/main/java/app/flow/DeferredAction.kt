/*
 * Wraps one of three targets behind a no-argument action.
 */
package app.flow

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineScope

class DeferredAction(
    private val target: Any,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // kind 0 sets the flag to true, 1 runs the wrapped action, and any other value cancels the
        // coroutine scope.
        when (kind) {
            0 -> (target as MutableState<Boolean>).value = true
            1 -> (target as () -> Unit)()
            else -> (target as CoroutineScope).cancel(null)
        }
    }
}
