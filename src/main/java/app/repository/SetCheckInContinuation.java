/*
 * Saves the state of CheckInRepositoryImp.setCheckIn across its many suspension points. The
 * check-in, its details, an extra object, three int flags and a timestamp are kept here so they
 * survive each wait. On resume, invokeSuspend stores the result and re-enters setCheckIn with this
 * object.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.CheckInRepositoryImp", f = "CheckInRepositoryImp.kt", l = {154, 158,
        161, 164, 168, 177, 179, 182}, m = "setCheckIn")
public final class SetCheckInContinuation extends ContinuationImpl {
    public Object checkIn;
    public Object details;
    public Object extra;
    public int flag;
    public int secondFlag;
    public int thirdFlag;
    // Stored as a long so its full value survives a suspension.
    public long timestamp;
    public Object result;
    public int label;
    public final CheckInRepositoryImp owner;

    public SetCheckInContinuation(CheckInRepositoryImp checkInRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = checkInRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call for the state machine
        this.label |= Integer.MIN_VALUE;
        // All six arguments are placeholders: nulls and zeros. A resumed call continues from the
        // state saved in this object.
        return this.owner.setCheckIn(null, null, null, 0, 0, 0, this);
    }
}
