/*
 * Pulls the session id out of the stored settings. invoke routes the AppSettings argument through
 * create, which saves it in appSettings on a new instance, and then calls invokeSuspend.
 * invokeSuspend returns the sessionId field unchanged and leaves the settings as they were.
 */
package app.datastore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.lanmenia.telviren.data.local.datamanager.AppSettings;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$getSessionId$1", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class GetSessionIdCoroutine extends SuspendLambda implements Function2 {
    // Set by create before invokeSuspend runs; invokeSuspend dereferences it, so a null value
    // throws NullPointerException.
    public Object appSettings;

    public GetSessionIdCoroutine(int i, Continuation ra) {
        super(i, ra);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> ra) {
        GetSessionIdCoroutine getSessionIdCoroutine = new GetSessionIdCoroutine(2, ra);
        getSessionIdCoroutine.appSettings = obj;
        return (Continuation<Unit>) (Continuation) getSessionIdCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetSessionIdCoroutine) (Object) create((AppSettings) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Has no effect here, because invoke always supplies Unit.INSTANCE rather than a failed
        // Result.
        ResultKt.throwOnFailure(obj);
        return ((AppSettings) this.appSettings).sessionId;
    }
}
