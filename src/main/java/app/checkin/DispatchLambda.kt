package app.checkin

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.channels.SendChannel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One class serves several callbacks. The kind value picks the branch, and first and second must hold
 * the types that branch casts them to.
 */
class DispatchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val index = (arg as Number).toLong()
                (second as MutableLongState).longValue = index
                return Unit
            }
            2 -> {
                // compareAndSet lets only the first call send. Later calls return Unit and do
                // nothing else.
                if ((first as AtomicBoolean).compareAndSet(false, true)) {
                    (second as SendChannel<Unit>).trySend(Unit)
                }
                return Unit
            }
            else -> return Unit
        }
    }
}
