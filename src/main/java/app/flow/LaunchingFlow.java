/*
 * Wraps a source Flow so that collecting it forwards to the caller's collector through one of two
 * wrapping collectors, chosen by the mode fixed at construction.
 */
package app.flow;

import app.quotes.QuotesMapCollector;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LaunchingFlow implements Flow {
    public final int mode;
    public final Flow source;

    public LaunchingFlow(Flow flow, int i) {
        this.mode = i;
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        int i = this.mode;
        Flow flow = this.source;
        switch (i) {
            case 0:
                ((MutableStateFlow) flow).collect(new ListFlowCollector(flowCollector), continuation);
                // A StateFlow's collect never completes normally, so the suspended marker is
                // returned without inspecting that call's result.
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            default:
                Object result = flow.collect(new QuotesMapCollector(flowCollector), continuation);
                // Every mode other than 0 ends here; a source that finishes is reported as Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        }
    }
}
