/*
 * Flow that collects its source through one of two wrapping collectors, chosen by the
 * constructor's mode. Mode 0 sends the source into an AiSettingsFMapper around the downstream
 * collector. Any other mode casts the source to StateFlow and sends it into a
 * SleepEnabledCollector, so a source of the wrong type fails only when collect runs.
 */
package app.ixmeren;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import app.checkin.edit.SleepEnabledCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class SharedFlowAdapter implements Flow {
    /**
     * Only 0 is distinguished; every other value takes the second branch.
     */
    public final int mode;
    public final Flow source;

    public SharedFlowAdapter(Flow sharedFlow, int i) {
        this.mode = i;
        this.source = sharedFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation2) {
        switch (this.mode) {
            case 0:
                AiSettingsFMapper settingsFilter = new AiSettingsFMapper(flowCollector);
                Object collect = this.source.collect(settingsFilter, continuation2);
                // Passing the marker up keeps the caller suspended; a finished collection is
                // reported as Unit.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                SleepEnabledCollector sleepEnabledCollector = new SleepEnabledCollector(flowCollector);
                Object collect2 = ((StateFlow) this.source).collect(sleepEnabledCollector, continuation2);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
        }
    }
}
