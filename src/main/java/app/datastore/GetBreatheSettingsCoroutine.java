/*
 * Extracts the breathe part of the stored settings. invoke passes the AppSettings argument to
 * create, which stores it on a new instance tied to the given continuation. invokeSuspend reads
 * breatheSettings from it and returns that value without building a new AppSettings.
 */
package app.datastore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.lanmenia.telviren.data.local.datamanager.AppSettings;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$getBreatheSettings$1", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class GetBreatheSettingsCoroutine extends SuspendLambda implements Function2 {
    // Filled by create. Without it, the field read in invokeSuspend would throw
    // NullPointerException.
    public Object appSettings;

    public GetBreatheSettingsCoroutine(int i, Continuation ra) {
        super(i, ra);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> ra) {
        GetBreatheSettingsCoroutine getBreatheSettingsCoroutine = new GetBreatheSettingsCoroutine(2, ra);
        getBreatheSettingsCoroutine.appSettings = obj;
        return (Continuation<Unit>) (Continuation) getBreatheSettingsCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetBreatheSettingsCoroutine) (Object) create((AppSettings) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows only for a failed Result; the Unit.INSTANCE passed by invoke never triggers it.
        ResultKt.throwOnFailure(obj);
        return ((AppSettings) this.appSettings).breatheSettings;
    }
}
