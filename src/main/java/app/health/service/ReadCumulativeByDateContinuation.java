/*
 * Keeps the resume state for HealthDataRepository.getTrackedMinutes, with fields for a page token,
 * a page count, an activity source and an option. On every resume it saves the result, sets
 * label's sign bit and calls getTrackedMinutes with this object as the last argument.
 */
package app.health.service;

import app.checkin.describe.ActivitySource;
import obvavia.HealthOption;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.services.HealthConnectServiceImp", f = "HealthConnectServiceImp.kt", l = {90, 95, 97, 98, 100}, m = "readCumulativeByDate")
public final class ReadCumulativeByDateContinuation extends ContinuationImpl {
    public HealthDataRepository service;
    public Object pageToken;
    public ActivitySource zoneOffset;
    public final HealthDataRepository service2;
    public Object result;
    public HealthOption timeRange;
    public int label;
    public int pageCount;

    public ReadCumulativeByDateContinuation(HealthDataRepository healthDataRepository, ContinuationImpl continuation2) {
        super(continuation2);
        this.service2 = healthDataRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Once set, the sign bit stays on however many times the method resumes, because or-ing it
        // again changes nothing.
        this.label |= Integer.MIN_VALUE;
        return this.service2.getTrackedMinutes(null, null, null, this);
    }
}
