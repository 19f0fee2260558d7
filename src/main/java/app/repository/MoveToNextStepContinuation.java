/*
 * Frame for JourneyRepositoryImp.moveToNextStep. journeyRepository and stepIndex keep the receiver
 * and the step index between suspensions, and invokeSuspend resumes by calling moveToNextStep with
 * this frame.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.JourneyRepositoryImp", f = "JourneyRepositoryImp.kt", l = {53, 54, 57}, m = "moveToNextStep")
public final class MoveToNextStepContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public JourneyRepositoryImp journeyRepository;
    public int stepIndex;
    public final JourneyRepositoryImp outer;

    public MoveToNextStepContinuation(JourneyRepositoryImp journeyRepository2, ContinuationImpl continuation) {
        super(continuation);
        this.outer = journeyRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resume, so moveToNextStep carries on from this frame.
        this.label |= Integer.MIN_VALUE;
        return this.outer.moveToNextStep(this);
    }
}
