/*
 * Builds a copy of the current AppSettings with the captured string in its third field, as a
 * two-argument suspend function. invoke routes the settings through create, which stores them on a
 * new instance next to sessionId, and invokeSuspend returns the copy without suspending.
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

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$setSessionId$2", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class SessionIdUpdate extends SuspendLambda implements Function2 {
    // The settings to copy, assigned only by create.
    public Object settings;
    public final String sessionId;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The mask 67108859 is 67108863 minus 4, so only bit 2 is clear. That bit is the third
        // slot, sessionId, and all other fields keep their current values.
        return AppSettings.copy$default((AppSettings) this.settings, null, null, sessionId, false, false, 0L, false, false, false, null, null, false, null, null, false, null, false, null, null, null, null, null, null, null, null, null, 67108859);
    }

    public SessionIdUpdate(String sessionId, Continuation<? super SessionIdUpdate> continuation) {
        super(2, (Continuation) continuation);
        this.sessionId = sessionId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        SessionIdUpdate sessionIdUpdate = new SessionIdUpdate(sessionId, (Continuation) continuation);
        sessionIdUpdate.settings = value;
        return (Continuation<Unit>) (Continuation) sessionIdUpdate;
    }

    @Override
    public final Object invoke(Object p1, Object continuation) {
        // invoke fails with ClassCastException if p1 is not AppSettings, and otherwise returns the
        // new settings.
        return ((SessionIdUpdate) (Object) create((AppSettings) p1, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
