/*
 * Runnable whose behaviour is chosen by kind, with target and arg read differently in each branch.
 * Each branch casts them to the types it needs, so a mismatched kind and argument pair throws
 * ClassCastException when run. Branches deliver a saved picture callback, run a command then
 * notify an executor, run a command and complete a future with its outcome, forward to a callback,
 * settle a worker's future, or propagate cancellation between futures.
 */
package app.async

import android.util.Pair
import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.camera.AnimationHelper
import app.work.WorkCallback
import java.util.Objects
import java.util.concurrent.Future

class TaskRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?
): Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val listener = (target as PictureRequest).savedCallback()
                // Both requireNonNull calls throw NullPointerException if the saved listener or
                // the callback is missing.
                Objects.requireNonNull(listener)
                val callback = arg as AnimationHelper.Callback
                Objects.requireNonNull(callback)
                listener.onResult(callback)
            }
            1 -> {
                val command = target as Runnable
                val executor = arg as F5.v_2
                try {
                    command.run()
                } finally {
                    // In finally, so the executor is notified even when the command throws.
                    executor.a()
                }
            }
            2 -> {
                val command = target as Runnable
                val future = (arg as WorkCallback).owner
                try {
                    command.run()
                    // Success completes the future with null; any Exception completes it with that
                    // error instead, while Errors still propagate.
                    future.p(null)
                } catch (e: Exception) {
                    future.q(e)
                }
            }
            3 -> {
                val callback = target as S5.c_2
                callback.b.a(arg as R5.x_2, 3)
            }
            4 -> {
                val worker = target as ConstraintTrackingWorker
                val innerFuture = arg as x8.q_2<*>
                // Holding worker.f keeps the check of o and the setting of the future atomic with
                // respect to other code locked on f.
                synchronized(worker.f) {
                    if (worker.o) {
                        val future = worker.future
                        future.j(ListenableWorker.Result.Failure())
                    } else {
                        worker.future.l(innerFuture)
                    }
                }
            }
            5 -> {
                val future: x8.a_2 = target as x8.u_2
                val other: Future<*> = arg as x8.q_2<*>
                // Cancels the other future without interrupting it, only when this future's state
                // field holds an x8.a_2.b_2.
                if (future.a is x8.a_2.b_2) {
                    other.cancel(false)
                }
            }
            else -> {
                // Taken for every kind above 5 or below 0; the pair's first and second values are
                // passed to G as they are.
                val listener = (target as androidx.media3.exoplayer.j_2.a_2).owner.h
                val pair = arg as Pair<*, *>
                listener.G(pair.first as Int?, pair.second as E4.z_2.b_2)
            }
        }
    }
}
