/*
 * Keeps the resume state for HealthDataRepository.getSleepWindow, with fields for a start time,
 * sleep bounds and a second repository reference. Each resume records the incoming value, or-s the
 * sign bit into label and calls getSleepWindow with this object as its continuation.
 */
package app.health.service;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.services.HealthConnectServiceImp", f = "HealthConnectServiceImp.kt", l = {173, 176}, m = "getHealthSleepRangeFilters")
public final class HealthSleepRangeFiltersContinuation extends ContinuationImpl {
    public OffsetDateTime sleepEnd;
    public Object result;
    public final HealthDataRepository service;
    public HealthDataRepository service2;
    public LocalDateTime start;
    public OffsetDateTime sleepStart;
    public int label;

    public HealthSleepRangeFiltersContinuation(HealthDataRepository healthDataRepository, ContinuationImpl continuation2) {
        super(continuation2);
        this.service = healthDataRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The or leaves any lower label bits untouched, so the step counter survives while the
        // sign bit marks a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.service.getSleepWindow(null, this);
    }
}
