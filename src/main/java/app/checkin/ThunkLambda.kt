package app.checkin

import android.content.Context
import kotlin.jvm.internal.Ref
import v3.i_2
import v3.k
import app.friendcode.dialog.f_2

class ThunkLambda(
    val receiver: Any?,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (receiver as f_2).a()
                return Unit
            }
            1 -> {
                // Throws IllegalStateException with "cacheDir == null" when the context has no
                // cache directory.
                val cacheDir = checkNotNull((receiver as Context).cacheDir) { "cacheDir == null" }
                cacheDir.mkdirs()
                return cacheDir
            }
            else -> {
                val state = receiver as k
                val currentTime = (state.e.invoke() as Number).toLong()
                val elapsedTime = Ref.LongRef()
                val targetInterval = Ref.LongRef()
                // Reads q and p together under state.o so the two values stay consistent.
                synchronized(state.o) {
                    elapsedTime.element = currentTime - state.q
                    // This is nanoseconds per tick, so p = 60 gives 16,666,666. A p of 0 throws
                    // ArithmeticException.
                    targetInterval.element = 1_000_000_000L / state.p
                }
                Gd.b_2.d(
                    state.a, null, null,
                    i_2(elapsedTime, targetInterval, state, currentTime, null), 3
                )
                return Unit
            }
        }
    }
}
