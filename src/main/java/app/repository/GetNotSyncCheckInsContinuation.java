/*
 * Frame for CheckInRepositoryImpl.getNotSyncCheckIns. checkInId and result keep values across its
 * suspensions, and invokeSuspend calls getNotSyncCheckIns again with this frame.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.CheckInRepositoryImp", f = "CheckInRepositoryImp.kt", l = {401, 404}, m = "getNotSyncCheckIns")
public final class GetNotSyncCheckInsContinuation extends ContinuationImpl {
    public Object result;
    public Object result2;
    public long checkInId;
    public int label;
    public final CheckInRepositoryImpl outer;

    public GetNotSyncCheckInsContinuation(CheckInRepositoryImpl checkInRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.outer = checkInRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The value the frame is resumed with lands in result2, so result is left untouched by the
        // resume.
        this.result2 = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.getNotSyncCheckIns(this);
    }
}
