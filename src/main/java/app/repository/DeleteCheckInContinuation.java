/*
 * Frame that carries a deleteCheckIn call in CheckInRepositoryImpl across its suspensions.
 * Resuming it calls deleteCheckIn again with this frame, and checkInId and repository keep the
 * call's values in the meantime.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.CheckInRepositoryImp", f = "CheckInRepositoryImp.kt", l = {300, 303}, m = "deleteCheckIn")
public final class DeleteCheckInContinuation extends ContinuationImpl {
    public long checkInId;
    public CheckInRepositoryImpl repository;
    public Object result;
    public int label;
    public int step;
    public final CheckInRepositoryImpl outer;

    public DeleteCheckInContinuation(CheckInRepositoryImpl checkInRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.outer = checkInRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of label marks the call as a resume, so deleteCheckIn picks up this frame.
        this.label |= Integer.MIN_VALUE;
        return this.outer.deleteCheckIn(0L, this);
    }
}
