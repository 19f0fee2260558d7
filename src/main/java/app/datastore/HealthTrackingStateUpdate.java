/*
 * Returns a copy of the current AppSettings in which the health settings are replaced by the
 * captured HealthSettings, as a two-argument suspend function. invoke casts its first argument to
 * AppSettings, create makes a fresh instance that holds it, and invokeSuspend builds the copy
 * without suspending.
 */
package app.datastore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.lanmenia.telviren.data.local.datamanager.AppSettings;
import org.lanmenia.telviren.data.local.datamanager.HealthSettings;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$setHealthTrackingState$2", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class HealthTrackingStateUpdate extends SuspendLambda implements Function2 {
    // The settings to copy. Only create fills this field, before invokeSuspend reads it.
    public Object settings;
    public final HealthSettings healthSettings;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The mask 66977791 is 67108863 minus 131072, which is bit 17, so only the health slot
        // takes the new value. The null, false and 0L placeholders elsewhere are masked, and those
        // fields keep their current values.
        return AppSettings.copy$default((AppSettings) this.settings, null, null, null, false, false, 0L, false, false, false, null, null, false, null, null, false, null, false, healthSettings, null, null, null, null, null, null, null, null, 66977791);
    }

    public HealthTrackingStateUpdate(HealthSettings healthSettings, Continuation<? super HealthTrackingStateUpdate> continuation) {
        // Arity 2 matches Function2: the settings plus a continuation.
        super(2, (Continuation) continuation);
        this.healthSettings = healthSettings;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        HealthTrackingStateUpdate healthTrackingStateUpdate = new HealthTrackingStateUpdate(healthSettings, (Continuation) continuation);
        healthTrackingStateUpdate.settings = value;
        return (Continuation<Unit>) (Continuation) healthTrackingStateUpdate;
    }

    @Override
    public final Object invoke(Object p1, Object continuation) {
        return ((HealthTrackingStateUpdate) (Object) create((AppSettings) p1, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
