/*
 * Flow that wraps the downstream collector according to mode on each collect and collects the
 * upstream through the wrapper. Mode 0 uses FilteringCollector, mode 1 uses
 * BiometricAuthEnabledCollector, and every other value uses MappedAiSettingFlow. Every branch
 * hands back the suspended marker unchanged and otherwise returns Unit, so collect ends when the
 * upstream does.
 */
package app.checkin;

import app.accessibility.MappedAiSettingFlow;
import app.main.BiometricAuthEnabledCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class ModeFlow implements Flow {
    /**
     * Set once. Any value outside 0 and 1 takes the default branch: mode 2 and mode -1, for
     * example, behave the same.
     */
    public final int mode;
    public final Flow upstream;

    public ModeFlow(Flow upstream, int mode) {
        this.mode = mode;
        this.upstream = upstream;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0: {
                Object result = this.upstream.collect(new FilteringCollector(flowCollector), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 1: {
                Object result = this.upstream.collect(new BiometricAuthEnabledCollector(flowCollector), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            default: {
                // Modes other than 0 or 1 require upstream to be StateFlow.
                Object result = ((StateFlow) this.upstream).collect(new MappedAiSettingFlow(flowCollector), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
        }
    }
}
