/*
 * Flow that collects its upstream through one of two collectors built around the downstream
 * collector: DefaultCountCollector when mode is 0, AiEnabledCollector otherwise. It hands back the
 * upstream's suspended marker unchanged and returns Unit when collection completes without
 * suspending.
 */
package app.checkin;

import insights.notifications.AiEnabledCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ModeMapFlow implements Flow {
    /**
     * Any value but 0, such as 1 or -3, selects AiEnabledCollector.
     */
    public final int mode;
    public final Flow upstream;

    public ModeMapFlow(Flow upstream, int mode) {
        this.mode = mode;
        this.upstream = upstream;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0: {
                Object result = this.upstream.collect(new DefaultCountCollector(flowCollector), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            default: {
                Object result = this.upstream.collect(new AiEnabledCollector(flowCollector), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
        }
    }
}
