/*
 * Returns a copy of the current AppSettings in which the verification settings are replaced by the
 * captured VerificationSettings, as a two-argument suspend function. invoke casts the settings and
 * passes them to create, which puts them on a fresh instance with the captured value.
 * invokeSuspend then returns the copy without suspending.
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
import org.lanmenia.telviren.data.local.datamanager.VerificationSettings;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$setVerificationSettings$2", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class VerificationSettingsUpdate extends SuspendLambda implements Function2 {
    public final VerificationSettings verificationSettings;
    // The settings to copy, filled only by create.
    public Object settings;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The mask 66846719 is 67108863 minus 262144, which is bit 18, the verification slot. All
        // other slots are masked, so the placeholder values there are ignored and those fields
        // keep their current values.
        return AppSettings.copy$default((AppSettings) this.settings, null, null, null, false, false, 0L, false, false, false, null, null, false, null, null, false, null, false, null, verificationSettings, null, null, null, null, null, null, null, 66846719);
    }

    public VerificationSettingsUpdate(VerificationSettings verificationSettings, Continuation<? super VerificationSettingsUpdate> continuation) {
        super(2, (Continuation) continuation);
        this.verificationSettings = verificationSettings;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // A fresh instance per call keeps each call's settings separate while every instance
        // carries the same verification value.
        VerificationSettingsUpdate verificationSettingsUpdate = new VerificationSettingsUpdate(verificationSettings, (Continuation) continuation);
        verificationSettingsUpdate.settings = value;
        return (Continuation<Unit>) (Continuation) verificationSettingsUpdate;
    }

    @Override
    public final Object invoke(Object p1, Object continuation) {
        // invoke fails with ClassCastException if p1 is not AppSettings, and otherwise returns the
        // updated settings directly.
        return ((VerificationSettingsUpdate) (Object) create((AppSettings) p1, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
