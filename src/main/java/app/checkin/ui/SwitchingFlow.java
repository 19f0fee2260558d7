/*
 * Flow that collects its upstream through one of three collector wrappers chosen by kind and
 * forwards the results. A suspension marker is returned unchanged; any other completion is
 * replaced by Unit.
 */
package app.checkin.ui;

import app.checkins2.DecodingFlowCollector;

import app.rethink.detail.AutoPlayFlowMapper;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class SwitchingFlow implements Flow {
    /**
     * Fixed at construction: 0, 1, or any other value.
     */
    public final int kind;
    public final Flow upstream;

    public SwitchingFlow(Flow flow, int kind) {
        this.kind = kind;
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        int kind = this.kind;
        Flow flow = this.upstream;
        // Kind selects the collector wrapper and the upstream cast; any value other than 0 or 1
        // takes the default branch, which needs a StateFlow upstream.
        switch (kind) {
            case 0:
                // Kind 0 needs upstream to be a Flow, else ClassCastException.
                Object result = flow.collect(new ActiveItemsCollector(flowCollector), continuation);
                // The suspension marker passes through so the caller can resume later; any
                // finished result becomes Unit.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 1:
                // Kind 1 wraps the collector in AutoPlayFlowMapper.
                Object collect = flow.collect(new AutoPlayFlowMapper<>(flowCollector), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                // A non-StateFlow upstream throws ClassCastException here, not at construction.
                Object collect2 = ((StateFlow) flow).collect(new DecodingFlowCollector<>(flowCollector), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
        }
    }
}
