/*
 * Flow over a StateFlow that collects it into one of two wrapping collectors, chosen by the
 * constructor's mode. Mode 0 wraps the downstream collector in a HealthSettingsCMapper, and any
 * other mode wraps it in an AlertsEnabledCollector. Because the field is already typed StateFlow,
 * neither branch needs a cast.
 */
package app.ixmeren;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import app.checkin.edit.AlertsEnabledCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class StateFlowAdapter implements Flow {
    public final int mode;
    /**
     * A StateFlow holds a current value, so a collector receives that value as soon as it starts.
     */
    public final StateFlow source;

    public StateFlowAdapter(StateFlow stateFlow, int i) {
        this.mode = i;
        this.source = stateFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation2) {
        switch (this.mode) {
            case 0:
                HealthSettingsCMapper healthMapper = new HealthSettingsCMapper(flowCollector);
                Object collect = this.source.collect(healthMapper, continuation2);
                // The marker is passed up so the caller suspends; a completed collection yields
                // Unit.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                AlertsEnabledCollector alertMapper = new AlertsEnabledCollector(flowCollector);
                Object collect2 = this.source.collect(alertMapper, continuation2);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
        }
    }
}
