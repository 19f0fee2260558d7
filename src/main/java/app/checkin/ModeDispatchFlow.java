/*
 * Flow whose collect picks a wrapping collector by mode and collects the upstream through it. Mode
 * 0 uses MappingCollector, mode 1 uses CheckInModalFilterCollector, and any other value uses
 * StrategyEntityMapper. Each wrapper is built around the downstream collector.
 */
package app.checkin;

import app.main.CheckInModalFilterCollector;
import app.repository.StrategyEntityMapper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Modes 0 and 1 need a MutableStateFlow upstream; other modes accept any Flow.
 */
public final class ModeDispatchFlow implements Flow {
    /**
     * Fixed at construction and read on every collect call to pick the branch.
     */
    public final int mode;
    public final Flow upstream;

    public ModeDispatchFlow(Flow upstream, int mode) {
        this.mode = mode;
        this.upstream = upstream;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // The state flow's collection never completes normally.
                ((MutableStateFlow) this.upstream).collect(new MappingCollector(flowCollector), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 1:
                ((MutableStateFlow) this.upstream).collect(new CheckInModalFilterCollector(flowCollector), continuation);
                // Like mode 0, this returns the suspended marker whatever collect returned.
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            default:
                Object result = this.upstream.collect(new StrategyEntityMapper(flowCollector), continuation);
                // Passes the suspended marker through so the caller waits; otherwise collection
                // has finished and Unit is returned.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
    }
}
