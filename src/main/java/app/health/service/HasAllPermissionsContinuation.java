/*
 * Keeps the resume state for HealthDataRepository's permission check. Each resume stores the
 * incoming value in result, flags label and re-enters hasPermissions with this object as the
 * continuation.
 */
package app.health.service;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.Set;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.services.HealthConnectServiceImp", f = "HealthConnectServiceImp.kt", l = {38}, m = "hasAllPermissions")
public final class HasAllPermissionsContinuation extends ContinuationImpl {
    public Set permissions;
    public Object result;
    public final HealthDataRepository service;
    public int label;

    public HasAllPermissionsContinuation(HealthDataRepository healthDataRepository, ContinuationImpl continuation2) {
        super(continuation2);
        this.service = healthDataRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Or-ing in the sign bit makes label negative to the method called below and leaves it set
        // across repeated resumes.
        this.label |= Integer.MIN_VALUE;
        return this.service.hasPermissions(null, this);
    }
}
