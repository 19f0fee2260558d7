/*
 * Sets the boolean in slot 16 of the current AppSettings to true and returns the copy, as a
 * two-argument suspend function with no captured value. invoke passes the settings through create
 * to a new instance, and invokeSuspend returns the copy without suspending.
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

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$setToolGuideIntroDisplayed$2", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class ToolGuideIntroUpdate extends SuspendLambda implements Function2 {
    // The settings to copy, which only create assigns.
    public Object settings;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The mask 67043327 is 67108863 minus 65536, so only bit 16 is clear, and that slot takes
        // the literal true. All other fields keep their current values.
        return AppSettings.copy$default((AppSettings) this.settings, null, null, null, false, false, 0L, false, false, false, null, null, false, null, null, false, null, true, null, null, null, null, null, null, null, null, null, 67043327);
    }

    public ToolGuideIntroUpdate(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The literal arity 2 matches the two arguments of Function2, since no captured value is
        // carried over.
        ToolGuideIntroUpdate toolGuideIntroUpdate = new ToolGuideIntroUpdate(2, continuation);
        toolGuideIntroUpdate.settings = value;
        return (Continuation<Unit>) (Continuation) toolGuideIntroUpdate;
    }

    @Override
    public final Object invoke(Object p1, Object continuation) {
        return ((ToolGuideIntroUpdate) (Object) create((AppSettings) p1, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
