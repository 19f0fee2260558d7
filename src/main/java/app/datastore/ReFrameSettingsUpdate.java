/*
 * Returns a copy of the current AppSettings in which the reframe settings are replaced by the
 * captured ReFrameSettings, as a two-argument suspend function. invoke casts the settings and
 * passes them through create to a fresh instance, and invokeSuspend returns the copy straight
 * away.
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
import org.lanmenia.telviren.data.local.datamanager.ReFrameSettings;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$setReFrameSettings$2", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class ReFrameSettingsUpdate extends SuspendLambda implements Function2 {
    public final ReFrameSettings reFrameSettings;
    // The current settings, set only by create.
    public Object settings;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here before any copy is made.
        ResultKt.throwOnFailure(result);
        // The mask 58720255 is 67108863 minus 8388608, which is bit 23. Only that slot,
        // reFrameSettings, is applied, and every other field is kept from the current settings.
        return AppSettings.copy$default((AppSettings) this.settings, null, null, null, false, false, 0L, false, false, false, null, null, false, null, null, false, null, false, null, null, null, null, null, null, reFrameSettings, null, null, 58720255);
    }

    public ReFrameSettingsUpdate(ReFrameSettings reFrameSettings, Continuation<? super ReFrameSettingsUpdate> continuation) {
        // Arity 2 matches Function2: the settings plus a continuation.
        super(2, (Continuation) continuation);
        this.reFrameSettings = reFrameSettings;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        ReFrameSettingsUpdate reFrameSettingsUpdate = new ReFrameSettingsUpdate(reFrameSettings, (Continuation) continuation);
        reFrameSettingsUpdate.settings = value;
        return (Continuation<Unit>) (Continuation) reFrameSettingsUpdate;
    }

    @Override
    public final Object invoke(Object p1, Object continuation) {
        return ((ReFrameSettingsUpdate) (Object) create((AppSettings) p1, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
