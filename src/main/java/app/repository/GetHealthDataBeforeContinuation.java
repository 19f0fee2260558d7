/*
 * Frame for CheckInRepositoryImpl.getHealthDataBefore. It stores only the value the suspension
 * resumes with and the label, and invokeSuspend re-enters getHealthDataBefore with this frame.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.CheckInRepositoryImp", f = "CheckInRepositoryImp.kt", l = 322, m = "getHealthDataBefore")
public final class GetHealthDataBeforeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CheckInRepositoryImpl outer;

    public GetHealthDataBeforeContinuation(CheckInRepositoryImpl checkInRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.outer = checkInRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit tells getHealthDataBefore that it is resuming this frame, not starting a
        // new lookup.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getHealthDataBefore(null, this);
    }
}
