/*
 * Produces a copy of the current AppSettings with the captured string in its second field, as a
 * two-argument suspend function. invoke forwards the settings to create, which stores them on a
 * new instance next to userCode, and invokeSuspend returns the copy straight away.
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

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$setUserCode$2", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class UserCodeUpdate extends SuspendLambda implements Function2 {
    // The settings to copy. Only create assigns this field, before invokeSuspend reads it.
    public Object settings;
    public final String userCode;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here instead of producing settings.
        ResultKt.throwOnFailure(result);
        // The mask 67108861 is 67108863 minus 2, so only bit 1 is clear. That bit is the second
        // slot, userCode, and every other field keeps its current value.
        return AppSettings.copy$default((AppSettings) this.settings, null, userCode, null, false, false, 0L, false, false, false, null, null, false, null, null, false, null, false, null, null, null, null, null, null, null, null, null, 67108861);
    }

    public UserCodeUpdate(String userCode, Continuation<? super UserCodeUpdate> continuation) {
        // Arity 2 matches Function2: the settings plus a continuation.
        super(2, (Continuation) continuation);
        this.userCode = userCode;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        UserCodeUpdate userCodeUpdate = new UserCodeUpdate(userCode, (Continuation) continuation);
        userCodeUpdate.settings = value;
        return (Continuation<Unit>) (Continuation) userCodeUpdate;
    }

    @Override
    public final Object invoke(Object p1, Object continuation) {
        return ((UserCodeUpdate) (Object) create((AppSettings) p1, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
