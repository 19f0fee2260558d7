/*
 * Checks each element of an emission's coroutine context against the collector's context, shaped
 * as a CoroutineContext fold operation that adds one per matching element. A differing non-Job
 * element yields Int.MIN_VALUE. A Job that does not lead back to the collector's job through scope
 * coroutines raises an error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow.emissions

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlin.coroutines.CoroutineContext

private class EmissionCounter(private val collector: SafeCollector<*>) : (Int, CoroutineContext.Element) -> Int {

    override fun invoke(prevCount: Int, element: CoroutineContext.Element): Int {
        val key = element.key
        val collectElement = collector.collectContext[key]
        if (key === Job) {
            val collectorJob = collectElement as Job?
            // Walk up through scope coroutines until the collector's job or a non-scope parent is reached.
            var emissionParentJob: Job? = element as Job?
            while (true) {
                if (emissionParentJob == null) break
                // Stopping at the first non-scope job means an emission from a launched child
                // coroutine fails the check below.
                if (emissionParentJob === collectorJob || emissionParentJob !is ScopeCoroutine<*>) break
                emissionParentJob = emissionParentJob.parent
            }
            if (emissionParentJob !== collectorJob) {
                error(
                    "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                            emissionParentJob + ", expected child of " + collectorJob +
                            ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                )
            }
            // A Job only counts when the collector has one.
            return if (collectorJob != null) prevCount + 1 else prevCount
        }
        // Int.MIN_VALUE marks a mismatch, so the summed total stays far from a real count.
        return if (element !== collectElement) Int.MIN_VALUE else prevCount + 1
    }
}
