package app.health.service;

import Ra.c_2;
import Ra.e_2;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;

@e_2(c = "org.lanmenia.telviren.data.local.services.HealthConnectServiceImp", f = "HealthConnectServiceImp.kt", l = {173, 176}, m = "getHealthSleepRangeFilters")
public final class HealthSleepRangeFiltersContinuation extends c_2 {
    public OffsetDateTime sleepEnd;
    public Object result;
    public final HealthDataRepository service;
    public HealthDataRepository service2;
    public LocalDateTime start;
    public OffsetDateTime sleepStart;
    public int label;

    public HealthSleepRangeFiltersContinuation(HealthDataRepository healthDataRepository, c_2 continuation2) {
        super(continuation2);
        this.service = healthDataRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.getSleepWindow(null, this);
    }
}
