/*
 * Flow whose collection forwards the source into one of two wrapping collectors, chosen by the
 * mode fixed at construction. Mode 0 wraps the downstream collector in a JournalingFlagMapper. Any
 * other mode wraps it in an ExerciseEnabledCollector and casts the source to StateFlow, so a plain
 * Flow fails with ClassCastException only when collection starts.
 */
package app.ixmeren;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import app.checkin.edit.ExerciseEnabledCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class ConflatedFlowAdapter implements Flow {
    /**
     * Only 0 is told apart; every other value, negative ones included, takes the default branch.
     */
    public final int mode;
    public final Flow source;

    public ConflatedFlowAdapter(Flow conflatedFlow, int i) {
        this.mode = i;
        this.source = conflatedFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation2) {
        switch (this.mode) {
            case 0:
                JournalingFlagMapper flagMapper = new JournalingFlagMapper(flowCollector);
                Object collect = this.source.collect(flagMapper, continuation2);
                // A suspension marker is passed up unchanged so the caller suspends with it; a
                // finished collection is reported as Unit.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                ExerciseEnabledCollector exerciseEnabledCollector = new ExerciseEnabledCollector(flowCollector);
                Object collect2 = ((StateFlow) this.source).collect(exerciseEnabledCollector, continuation2);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
        }
    }
}
