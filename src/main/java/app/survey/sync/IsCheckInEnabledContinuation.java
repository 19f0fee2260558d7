/*
 * Keeps the resume state for SurveySyncRepositoryImp.isSyncNeeded. Each resume stores the result,
 * sets label's sign bit and calls isSyncNeeded again with this object, which is that method's only
 * argument.
 */
package app.survey.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.survey.sync.SurveySyncRepositoryImp", f = "SurveySyncRepositoryImp.kt", l = 76, m = "isSyncNeeded")
public final class IsCheckInEnabledContinuation extends ContinuationImpl {
    public Object result;
    public final SurveySyncRepositoryImp repository;
    public int label;

    public IsCheckInEnabledContinuation(SurveySyncRepositoryImp surveySyncRepositoryImp, ContinuationImpl continuation2) {
        super(continuation2);
        this.repository = surveySyncRepositoryImp;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, and the lower bits of label keep the step count.
        this.label |= Integer.MIN_VALUE;
        return this.repository.isSyncNeeded(this);
    }
}
