package app.health.service;

import Ra.c_2;
import Ra.e_2;

import java.util.Set;

@e_2(c = "org.lanmenia.telviren.data.local.services.HealthConnectServiceImp", f = "HealthConnectServiceImp.kt", l = {38}, m = "hasAllPermissions")
public final class HasAllPermissionsContinuation extends c_2 {
    public Set permissions;
    public Object result;
    public final HealthDataRepository service;
    public int label;

    public HasAllPermissionsContinuation(HealthDataRepository healthDataRepository, c_2 continuation2) {
        super(continuation2);
        this.service = healthDataRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.hasPermissions(null, this);
    }
}
