/*
 * Wraps a source flow and, on collect, chooses how to forward it by mode. Mode 0 collects through
 * a UniqueFeelingsCountMapper wrapped around the downstream collector; any other mode casts the
 * source and collects through a Forwarder.
 */
package app.repository;

import app.util.Forwarder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    // Selects how the source flow is collected.
    public final int mode;
    public final Flow source;

    public MappedFlow(Flow source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (mode) {
            case 0: {
                UniqueFeelingsCountMapper mapper = new UniqueFeelingsCountMapper<>(collector);
                Object result = source.collect(mapper, continuation);
                // Passes the suspension marker through unchanged; any other result means
                // collection finished, so the call completes with Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                Forwarder forwarder = new Forwarder<>(collector);
                ((uc.u0_2) source).collect(forwarder, continuation);
                // This branch returns the suspension marker whatever the inner collect returned.
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
    }
}
