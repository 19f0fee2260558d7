/*
 * Sets the boolean in slot 14 of the current AppSettings to true and returns the copy, as a
 * two-argument suspend function that captures nothing. invoke sends the settings through create to
 * a fresh instance, and invokeSuspend builds the copy without suspending.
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

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$setToolboxBubbleTip$2", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class ToolboxBubbleTipUpdate extends SuspendLambda implements Function2 {
    // The settings to copy, assigned only by create.
    public Object settings;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The mask 67092479 is 67108863 minus 16384, so only bit 14 is clear, and that slot takes
        // the literal true. The false at slot 16 is masked, so it leaves that field as it is.
        return AppSettings.copy$default((AppSettings) this.settings, null, null, null, false, false, 0L, false, false, false, null, null, false, null, null, true, null, false, null, null, null, null, null, null, null, null, null, 67092479);
    }

    public ToolboxBubbleTipUpdate(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        ToolboxBubbleTipUpdate toolboxBubbleTipUpdate = new ToolboxBubbleTipUpdate(2, continuation);
        toolboxBubbleTipUpdate.settings = value;
        return (Continuation<Unit>) (Continuation) toolboxBubbleTipUpdate;
    }

    @Override
    public final Object invoke(Object p1, Object continuation) {
        // Casting p1 fails for anything other than AppSettings.
        return ((ToolboxBubbleTipUpdate) (Object) create((AppSettings) p1, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
