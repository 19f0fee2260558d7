/*
 * Wraps a source Flow and, when collected, routes collection through a wrapping collector around
 * the caller's collector, chosen by the mode fixed at construction.
 */
package app.flow;

import app.quotes.EntityToModelCollector;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MappingFlow implements Flow {
    public final int mode;
    public final Flow source;

    public MappingFlow(Flow flow, int i) {
        this.mode = i;
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        int i = this.mode;
        Flow flow = this.source;
        // Mode 0 uses CommentFlowCollector; any other value uses EntityToModelCollector.
        switch (i) {
            case 0:
                Object result = ((Flow) flow).collect(new CommentFlowCollector(flowCollector), continuation);
                // The suspended marker is passed up so this call suspends along with the source;
                // any other result means collection finished and becomes Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            default:
                Object outcome = flow.collect(new EntityToModelCollector(flowCollector), continuation);
                return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
        }
    }
}
