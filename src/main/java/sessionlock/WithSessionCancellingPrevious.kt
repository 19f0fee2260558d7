/*
 * Keeps one current session in sessionRef. Each invoke pairs the scope's job with block's result
 * and swaps the pair in. It then passes the displaced pair's job to cancelAndJoin and returns
 * cancelBlock of the result.
 */
package sessionlock

import Y0.h_2
import app.mood2.CoroutineJobs
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

class WithSessionCancellingPrevious(
    private val block: (CoroutineScope) -> Any?,
    private val sessionRef: AtomicReference<h_2<Any?>?>,
    private val cancelBlock: suspend (Any?) -> Any?
) {
    suspend fun invoke(scope: CoroutineScope): Any? {
        val session = h_2(
            CoroutineJobs.jobOf(scope.coroutineContext),
            block(scope)
        )
        // getAndSet is atomic, so each displaced session goes to exactly one caller.
        val previous = sessionRef.getAndSet(session)
        previous?.let { CoroutineJobs.cancelAndJoin(it.a) }

        try {
            // The finally clause runs on return, throw or cancellation.
            return cancelBlock(session.b)
        } finally {
            // Clear the reference only while this session is still the current one
            while (!sessionRef.compareAndSet(session, null) && sessionRef.get() == session) {
            }
        }
    }
}
