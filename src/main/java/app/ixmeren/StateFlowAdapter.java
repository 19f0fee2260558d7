package app.ixmeren;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import app.checkin.edit.AlertsEnabledCollector;

/**
 * Both modes collect through source.b. Mode 0 wraps the collector with HealthSettingsCMapper, and
 * any other value wraps it with AlertsEnabledCollector.
 */
public final class StateFlowAdapter implements Flow {
    public final int mode;
    public final uc.h0_2 source;

    public StateFlowAdapter(uc.h0_2 stateFlow, int i) {
        this.mode = i;
        this.source = stateFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation2) {
        switch (this.mode) {
            case 0:
                HealthSettingsCMapper healthMapper = new HealthSettingsCMapper(flowCollector);
                Object collect = this.source.b.d(healthMapper, continuation2);
                // A suspended collect returns COROUTINE_SUSPENDED to the caller, and completion
                // returns Unit.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                AlertsEnabledCollector alertMapper = new AlertsEnabledCollector(flowCollector);
                Object collect2 = this.source.b.d(alertMapper, continuation2);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
        }
    }
}
