/*
 * Keeps the resume state for HealthDataRepository.getDurationMinutes. Each resume stores the value
 * it is handed, marks label with the sign bit and calls getDurationMinutes again, giving this
 * object as the continuation argument.
 */
package app.health.service;

import app.checkin.describe.ActivitySource;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.services.HealthConnectServiceImp", f = "HealthConnectServiceImp.kt", l = 57, m = "readCumulativeByTimeRange")
public final class ReadCumulativeByTimeRangeContinuation extends ContinuationImpl {
    public Object result;
    public final HealthDataRepository service;
    public ActivitySource zoneOffset;
    public int label;

    public ReadCumulativeByTimeRangeContinuation(HealthDataRepository healthDataRepository, ContinuationImpl continuation2) {
        super(continuation2);
        this.service = healthDataRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is or-ed in, so the low bits of label keep whatever step value they held.
        this.label |= Integer.MIN_VALUE;
        return this.service.getDurationMinutes(null, null, null, this);
    }
}
