/*
 * Flow that routes collection of its source through one of two wrapping collectors, picked by the
 * constructor's mode. Mode 0 casts the source to StateFlow and collects it into a ChildPair around
 * the downstream collector. Every other mode collects it into a WeatherFilterCollector with no
 * narrowing.
 */
package app.ixmeren;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import app.checkin.edit.WeatherFilterCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class NestedFlowAdapter implements Flow {
    /**
     * Only 0 selects the StateFlow branch; every other value takes the default.
     */
    public final int mode;
    public final Flow source;

    public NestedFlowAdapter(Flow flow2, int i) {
        this.mode = i;
        this.source = flow2;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation2) {
        switch (this.mode) {
            case 0:
                ChildPair inlineCollector = new ChildPair(flowCollector);
                Object collect = ((StateFlow) this.source).collect(inlineCollector, continuation2);
                // A suspension marker is returned as is so the caller suspends; a completed
                // collection yields Unit.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                WeatherFilterCollector weatherFilterCollector = new WeatherFilterCollector(flowCollector);
                Object collect2 = ((Flow) this.source).collect(weatherFilterCollector, continuation2);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
        }
    }
}
