/*
 * Replaces the journaling settings of a given AppSettings with a captured JournalingSettings and
 * returns the resulting copy. invoke hands the settings and continuation to create, which builds a
 * new instance holding both the settings and the captured value. invokeSuspend then produces the
 * copy directly, without suspending.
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
import org.lanmenia.telviren.data.local.datamanager.JournalingSettings;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$setJournalingSettings$2", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class JournalingSettingsUpdate extends SuspendLambda implements Function2 {
    public final JournalingSettings journalingSettings;
    // Holds the AppSettings passed to create. invokeSuspend reads it, so create must have run
    // first.
    public Object settings;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The mask 50331647 is 67108863 minus 16777216, which is bit 24, the journaling slot.
        // Every other argument is masked, so its field is copied unchanged from the current
        // settings.
        return AppSettings.copy$default((AppSettings) this.settings, null, null, null, false, false, 0L, false, false, false, null, null, false, null, null, false, null, false, null, null, null, null, null, null, null, journalingSettings, null, 50331647);
    }

    public JournalingSettingsUpdate(JournalingSettings journalingSettings, Continuation<? super JournalingSettingsUpdate> continuation) {
        super(2, (Continuation) continuation);
        this.journalingSettings = journalingSettings;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // A new instance per call keeps the settings of separate invocations apart while every
        // instance carries the same journaling value.
        JournalingSettingsUpdate journalingSettingsUpdate = new JournalingSettingsUpdate(journalingSettings, (Continuation) continuation);
        journalingSettingsUpdate.settings = value;
        return (Continuation<Unit>) (Continuation) journalingSettingsUpdate;
    }

    @Override
    public final Object invoke(Object p1, Object continuation) {
        return ((JournalingSettingsUpdate) (Object) create((AppSettings) p1, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
