/*
 * Keeps the resume state for HealthDataRepository.getDayRange. On each resume it saves the
 * delivered value, sets the sign bit of label and calls getDayRange again, passing itself as the
 * continuation so the method continues from its stored label.
 */
package app.health.service;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.time.LocalDateTime;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.services.HealthConnectServiceImp", f = "HealthConnectServiceImp.kt", l = {135}, m = "getHealthRangeFilters")
public final class HealthRangeFiltersContinuation extends ContinuationImpl {
    public LocalDateTime start;
    public Object result;
    public final HealthDataRepository service;
    public int label;

    public HealthRangeFiltersContinuation(HealthDataRepository healthDataRepository, ContinuationImpl continuation2) {
        super(continuation2);
        this.service = healthDataRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry so the called method can read the resumed value from this object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.getDayRange(null, this);
    }
}
