package app.checkin

import M0.T_2
import M0.f0_2
import M0.r0_2
import rc.j_2
import tc.b_2
import w0.Y_2
import w0.a0_2
import app.friendcode.dialog.f_2
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One class serves four callbacks. The kind value picks the branch, and first and second must hold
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
                (first as f_2).b()
                (second as r0_2).v(index)
                return Unit
            }
            1 -> {
                arg as Throwable
                val bag = first as f0_2
                // The removal runs while holding the lock in bag.a.
                synchronized(bag.a) { bag.b.remove(second as j_2) }
                return Unit
            }
            2 -> {
                // compareAndSet lets only the first call reach j. Later calls return Unit and do
                // nothing else.
                if ((first as AtomicBoolean).compareAndSet(false, true)) {
                    (second as b_2).j(Unit as Any?)
                }
                return Unit
            }
            else -> {
                arg as T_2
                val manager = first as Y_2
                val observer = second
                manager.c.remove(observer)
                return a0_2(manager, observer)
            }
        }
    }
}
