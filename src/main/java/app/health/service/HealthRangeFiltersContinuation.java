package app.health.service;

import Ra.c_2;
import Ra.e_2;

import java.time.LocalDateTime;

@e_2(c = "org.lanmenia.telviren.data.local.services.HealthConnectServiceImp", f = "HealthConnectServiceImp.kt", l = {135}, m = "getHealthRangeFilters")
public final class HealthRangeFiltersContinuation extends c_2 {
    public LocalDateTime start;
    public Object result;
    public final HealthDataRepository service;
    public int label;

    public HealthRangeFiltersContinuation(HealthDataRepository healthDataRepository, c_2 continuation2) {
        super(continuation2);
        this.service = healthDataRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.getDayRange(null, this);
    }
}
