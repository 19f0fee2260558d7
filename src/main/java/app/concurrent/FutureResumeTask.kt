/*
 * Turns a Guava ListenableFuture's outcome into a coroutine resume. A cancelled future cancels the
 * continuation; otherwise the continuation resumes with the value or the failure.
 */
package app.concurrent

import com.google.common.util.concurrent.ListenableFuture

import kotlinx.coroutines.CancellableContinuation

import java.util.concurrent.ExecutionException

class FutureResumeTask<T>(
    val futureToObserve: ListenableFuture<T>,
    val continuation: CancellableContinuation<T>,
) : Runnable {

    override fun run() {
        if (futureToObserve.isCancelled) {
            continuation.cancel(null)
        } else {
            try {
                continuation.resumeWith(Result.success(getUninterruptibly(futureToObserve)))
            } catch (e: ExecutionException) {
                // The failure carries the ExecutionException's cause, not the wrapper, and `!!`
                // throws if that cause is null.
                val cause = e.cause!!
                continuation.resumeWith(Result.failure(cause))
            }
        }
    }
}
