package app.checkin2

import androidx.compose.runtime.MutableState

// Several small actions share this class; [kind] selects which one runs.
class CheckInActionLambda(private val kind: Int, private val target: Any?) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Each kind casts target to a different type, so kind and target must match; a mismatch
        // throws ClassCastException.
        when (kind) {
            0 -> {
                (target as MutableState<Boolean>).value = true
                return Unit
            }
            1 -> return (target as Iterable<*>).iterator()
            2 -> {
                val holder = target as rb.z_2
                val source = holder.c
                source.K0()
                return y7.a_2.t((source.s.value as rb.n_2), holder.d)
            }
            else -> return w0.Y_2(target as V0.j_2, Ma.y_2.a)
        }
    }
}
