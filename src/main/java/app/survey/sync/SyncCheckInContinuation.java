/*
 * Keeps the resume state for SurveySyncRepositoryImp.syncCheckIn, with fields for the check-in and
 * a second repository reference. On each resume it saves the delivered value, or-s the sign bit
 * into label and calls syncCheckIn with this object as the final argument.
 */
package app.survey.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;

@DebugMetadata(c = "org.lanmenia.telviren.repository.survey.sync.SurveySyncRepositoryImp", f = "SurveySyncRepositoryImp.kt", l = {95, 104}, m = "syncCheckIn")
public final class SyncCheckInContinuation extends ContinuationImpl {
    public CheckInAndDetails checkIn;
    public Object result;
    public final SurveySyncRepositoryImp repository2;
    public SurveySyncRepositoryImp repository;
    public int label;

    public SyncCheckInContinuation(SurveySyncRepositoryImp surveySyncRepositoryImp, ContinuationImpl continuation2) {
        super(continuation2);
        this.repository2 = surveySyncRepositoryImp;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The or leaves the step bits intact, so the called method keeps its place across more
        // than one resume.
        this.label |= Integer.MIN_VALUE;
        return this.repository2.syncCheckIn(null, null, null, this);
    }
}
