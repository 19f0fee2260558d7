/*
 * Turns a back press into either a direct onBack call or a coroutine that pages a PagerState
 * backward. BackActionHandler is the entry point. When its flag is off, it launches
 * BackActionCoroutine in the given scope. That coroutine scrolls to the previous page if there is
 * one and otherwise calls onBack. The coroutine is a hand-built suspend state machine: label
 * records where it suspended, and invokeSuspend resumes from that point.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.toolitem

import androidx.compose.foundation.pager.PagerState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * When [enabled] is set, calls [onBack] directly; otherwise goes back one page
 * if the pager can scroll backward and calls [onBack] only on the first page.
 */
class BackActionHandler(
    val enabled: Boolean,
    val onBack: () -> Unit,
    val coroutineScope: CoroutineScope,
    val pagerState: PagerState
) : Lambda<Any>(0), Function0<Any> {
    /**
     * Returns Unit after calling onBack, or the Job returned by launch; callers that invoke it
     * only for its effect can ignore the result.
     */
    override fun invoke(): Any {
        return if (enabled) {
            onBack()
            Unit
        } else {
            // The instance passed here has no completion; launch obtains a fresh instance through
            // create, so this one only carries the captured values.
            coroutineScope.launch(
                block = BackActionCoroutine(pagerState, onBack, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }

    private class BackActionCoroutine(
        val pagerState: PagerState,
        val onBack: () -> Unit,
        continuation: Continuation<Any?>?
    ) : SuspendLambda(2, continuation),
        Function2<CoroutineScope, Continuation<Unit>, Any?> {
        /**
         * 0 before the first run and 1 after suspending in animateScrollToPage; any other value
         * means resume came out of order.
         */
        private var label = 0

        /**
         * Copies the captured pagerState and onBack into a new instance bound to the given
         * completion, so each launch runs its own state machine.
         */
        override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
            return BackActionCoroutine(
                pagerState,
                onBack, completion as Continuation<Any?>
            )
        }
        override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
            return (create(p1, p2) as BackActionCoroutine).invokeSuspend(Result.success(Unit))
        }
        override fun invokeSuspend(result: Result<Any?>): Any? {
            val coroutine_suspended = COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    result.getOrThrow()
                    // On the first page canScrollBackward is false, so the else branch hands the
                    // back press to onBack instead of scrolling.
                    if (pagerState.canScrollBackward) {
                        label = 1
                        // animateScrollToPage is called in its raw continuation-taking form so a
                        // COROUTINE_SUSPENDED result can be returned and the machine resumed at
                        // label 1; with currentPage 3 it animates to page 2.
                        val scrollToPage: suspend (Int) -> Unit = pagerState::animateScrollToPage
                        @Suppress("UNCHECKED_CAST")
                        if ((scrollToPage as (Int, Continuation<Unit>) -> Any?)(pagerState.currentPage - 1, this as Continuation<Unit>) == coroutine_suspended) {
                            return coroutine_suspended
                        }
                    } else {
                        onBack()
                    }
                }
                // Resumed after the scroll; getOrThrow rethrows a failure or cancellation from the
                // animation, otherwise the coroutine completes with Unit.
                1 -> result.getOrThrow()
                else -> {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            return Unit
        }
    }

}
