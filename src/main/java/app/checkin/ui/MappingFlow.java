/*
 * Flow that collects its upstream through a collector wrapper chosen by kind and passes results on
 * to the given collector. A suspension marker from upstream is returned unchanged; any other
 * result becomes Unit.
 */
package app.checkin.ui;

import app.gallalia.SizeMappingFlow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowCollector;

public final class MappingFlow implements Flow {
    /**
     * Fixed at construction. Only 0 gets a separate branch, and every other value behaves the
     * same.
     */
    public final int kind;
    public final Flow upstream;

    public MappingFlow(Flow flow, int kind) {
        this.kind = kind;
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        int kind = this.kind;
        Flow flow = this.upstream;
        // Kind 0 wraps the collector in AudioUriFilterCollector0; every other kind collects
        // upstream directly.
        switch (kind) {
            case 0:
                Object collect = flow.collect(new AudioUriFilterCollector0<>(flowCollector), continuation);
                // COROUTINE_SUSPENDED must pass through unchanged so the caller can resume later;
                // anything else means collection finished.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect = Unit.INSTANCE;
                }
                return collect;
            default:
                // Every nonzero kind wraps the collector in SizeMappingFlow.
                Object collect2 = flow.collect(new SizeMappingFlow<>(flowCollector), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
        }
    }
}
