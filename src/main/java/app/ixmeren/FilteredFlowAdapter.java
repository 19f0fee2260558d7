/*
 * Flow that collects its source through a wrapper picked by the constructor's mode. Mode 0 feeds
 * the source into a ListCopyMapper around the downstream collector. Every other mode casts the
 * source to StateFlow and feeds it into a FilterFlowCollector, so a source of the wrong type only
 * fails once collect is called.
 */
package app.ixmeren;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import app.analyze.FilterFlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class FilteredFlowAdapter implements Flow {
    /**
     * Read on each collect call; a value of 0 selects the first branch and all others the second.
     */
    public final int mode;
    public final Flow source;

    public FilteredFlowAdapter(Flow filteredFlow, int i) {
        this.mode = i;
        this.source = filteredFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation2) {
        switch (this.mode) {
            case 0:
                ListCopyMapper listMapper = new ListCopyMapper(flowCollector);
                Object collect = this.source.collect(listMapper, continuation2);
                // Returning the marker itself lets the suspension reach the caller; otherwise Unit
                // signals that collection finished.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                FilterFlowCollector filterFlowCollector = new FilterFlowCollector(flowCollector);
                Object collect2 = ((StateFlow) this.source).collect(filterFlowCollector, continuation2);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
        }
    }
}
