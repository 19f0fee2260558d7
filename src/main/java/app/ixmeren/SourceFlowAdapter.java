/*
 * Flow that collects its source into one of two wrapping collectors, chosen by the constructor's
 * mode. Mode 0 uses a LoggedUserFilter around the downstream collector, and any other mode uses a
 * FilterNotCollector. Neither branch narrows the source type.
 */
package app.ixmeren;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import app.checkin.share.FilterNotCollector;

public final class SourceFlowAdapter implements Flow {
    /**
     * Read on each collect; only 0 selects the first branch.
     */
    public final int mode;
    public final Flow source;

    public SourceFlowAdapter(Flow flow, int i) {
        this.mode = i;
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation2) {
        switch (this.mode) {
            case 0:
                LoggedUserFilter nullRemover = new LoggedUserFilter(flowCollector);
                Object collect = this.source.collect(nullRemover, continuation2);
                // A suspension marker is passed up unchanged; otherwise Unit is returned when the
                // source finishes.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                FilterNotCollector filterNotCollector = new FilterNotCollector(flowCollector);
                Object collect2 = this.source.collect(filterNotCollector, continuation2);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
        }
    }
}
