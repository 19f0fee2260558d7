/*
 * Returns a copy of the current AppSettings in which the sharing preferences are replaced by the
 * captured SharingPreferences, as a two-argument suspend function. invoke hands the settings to
 * create, which builds a fresh instance holding them and the captured value. invokeSuspend then
 * returns the copy without any suspension.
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
import org.lanmenia.telviren.data.local.datamanager.SharingPreferences;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$setSharingPreferences$2", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class SharingPreferencesUpdate extends SuspendLambda implements Function2 {
    public final SharingPreferences sharingPreferences;
    // The settings to copy. Only create fills this field, before invokeSuspend reads it.
    public Object settings;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The mask 62914559 is 67108863 minus 4194304, which is bit 22, the sharing slot. Every
        // other slot is masked, so the null, false and 0L placeholders there leave those fields
        // unchanged.
        return AppSettings.copy$default((AppSettings) this.settings, null, null, null, false, false, 0L, false, false, false, null, null, false, null, null, false, null, false, null, null, null, null, sharingPreferences, null, null, null, 62914559);
    }

    public SharingPreferencesUpdate(SharingPreferences sharingPreferences, Continuation<? super SharingPreferencesUpdate> continuation) {
        super(2, (Continuation) continuation);
        this.sharingPreferences = sharingPreferences;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each call gets its own instance carrying the same preferences, so separate invocations
        // never share settings.
        SharingPreferencesUpdate sharingPreferencesUpdate = new SharingPreferencesUpdate(sharingPreferences, (Continuation) continuation);
        sharingPreferencesUpdate.settings = value;
        return (Continuation<Unit>) (Continuation) sharingPreferencesUpdate;
    }

    @Override
    public final Object invoke(Object p1, Object continuation) {
        return ((SharingPreferencesUpdate) (Object) create((AppSettings) p1, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
