/*
 * Frame for JourneyRepositoryImp.getCurrentJourneyStep. It has no fields beyond the resumed value,
 * the label and the receiver, and resuming calls getCurrentJourneyStep with itself.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.JourneyRepositoryImp", f = "JourneyRepositoryImp.kt", l = {48}, m = "getCurrentJourneyStep")
public final class GetCurrentJourneyStepContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final JourneyRepositoryImp outer;

    public GetCurrentJourneyStepContinuation(JourneyRepositoryImp journeyRepository2, ContinuationImpl continuation) {
        super(continuation);
        this.outer = journeyRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Set so that getCurrentJourneyStep treats the call as a continuation of this frame.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getCurrentJourneyStep(this);
    }
}
