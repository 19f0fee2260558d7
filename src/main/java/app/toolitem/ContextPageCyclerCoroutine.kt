/*
 * Cycles a remembered page index through a tool's pages, one step per second, for as long as the
 * coroutine is active. It is a hand-written suspend state machine. On its first run it returns at
 * once for zero or one page; otherwise it waits a second. It then loops forever, incrementing the
 * index modulo the page count and delaying again. Label 1 marks a suspension in delay, after which
 * the loop continues.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.toolitem

import androidx.compose.runtime.MutableIntState
import app.screens.toolbox.HomeTool
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Advances the shown page every second while the tool has more than one page. */
class ContextPageCyclerCoroutine(
    val toolItem: HomeTool.QuaraViaTool,
    val state: MutableIntState,
    continuation: Continuation<Any?>?
) :
    SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ContextPageCyclerCoroutine(toolItem, state, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ContextPageCyclerCoroutine).invokeSuspend(
            Result.success(Unit)
        )
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val composableLambdaSplitBlock =
            COROUTINE_SUSPENDED
        val intMutableList = toolItem
        when (label) {
            0 -> {
                result.getOrThrow()
                // Returning here for a size of 0 also keeps the modulo below from dividing by
                // zero.
                if (intMutableList.pages.size <= 1) {
                    return Unit
                }
                label = 1
                if (delay(1000L,this) == composableLambdaSplitBlock) {
                    return composableLambdaSplitBlock
                }
            }
            // Resuming after any delay lands here; getOrThrow rethrows a cancellation of the
            // effect, which ends the cycling.
            1 -> result.getOrThrow()
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        while (true) {
            val intState = state
            // Wraps around: with 3 pages and an index of 2 the next value is (2 + 1) % 3 = 0. The
            // size is read on every pass.
            intState.intValue = (intState.intValue + 1) % intMutableList.pages.size
            label = 1
            // Each pass suspends here and re-enters the loop through branch 1 on resume.
            if (delay(1000L,this) != composableLambdaSplitBlock) {

            } else {
                return composableLambdaSplitBlock
            }
        }
    }
}
