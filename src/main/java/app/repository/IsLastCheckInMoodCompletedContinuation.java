/*
 * Holds the state of CheckInRepositoryImp.isLastCheckInMoodCompleted between suspensions. The
 * fields store a loaded CheckInAndDetails, a completion flag and a value in progress, so they
 * survive while the method waits. On resume, invokeSuspend saves the result and re-enters the
 * method with this object.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;

@DebugMetadata(c = "org.lanmenia.telviren.repository.CheckInRepositoryImp", f = "CheckInRepositoryImp.kt", l = {339, 342},
        m = "isLastCheckInMoodCompleted")
public final class IsLastCheckInMoodCompletedContinuation extends ContinuationImpl {
    // Saved so the method can read them again after a suspension.
    public Object value;
    public CheckInAndDetails checkIn;
    public boolean completed;
    // The value or failure delivered on resume.
    public Object result;
    public int label;
    public final CheckInRepositoryImp owner;

    public IsLastCheckInMoodCompletedContinuation(CheckInRepositoryImp checkInRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = checkInRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call for the state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.isLastCheckInMoodCompleted(this);
    }
}
