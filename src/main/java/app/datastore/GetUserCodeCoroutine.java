/*
 * Reads the user code from the stored settings. invoke calls create with the AppSettings argument,
 * which keeps it in appSettings on a new instance bound to the continuation. invokeSuspend then
 * returns the userCode field as it is.
 */
package app.datastore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.lanmenia.telviren.data.local.datamanager.AppSettings;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$getUserCode$1", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class GetUserCodeCoroutine extends SuspendLambda implements Function2 {
    // Written only by create. If it is left null, the field read in invokeSuspend throws
    // NullPointerException.
    public Object appSettings;

    public GetUserCodeCoroutine(int i, Continuation ra) {
        super(i, ra);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> ra) {
        GetUserCodeCoroutine getUserCodeCoroutine = new GetUserCodeCoroutine(2, ra);
        getUserCodeCoroutine.appSettings = obj;
        return (Continuation<Unit>) (Continuation) getUserCodeCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetUserCodeCoroutine) (Object) create((AppSettings) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The Unit.INSTANCE passed by invoke is not a failure, so this passes straight through.
        ResultKt.throwOnFailure(obj);
        return ((AppSettings) this.appSettings).userCode;
    }
}
