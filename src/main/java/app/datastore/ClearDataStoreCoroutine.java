/*
 * Builds a reset AppSettings value for a settings update. invoke passes the incoming settings and
 * continuation to create, which makes a fresh instance bound to that continuation and drops the
 * settings argument. invokeSuspend then returns a copy of a newly built AppSettings(0), so the
 * result never depends on what was stored before.
 */
package app.datastore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.lanmenia.telviren.data.local.datamanager.AppSettings;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$clearDataStore$2", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class ClearDataStoreCoroutine extends SuspendLambda implements Function2 {

    public ClearDataStoreCoroutine(int i, Continuation ra) {
        super(i, ra);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> ra) {
        ClearDataStoreCoroutine clearDataStoreCoroutine = new ClearDataStoreCoroutine(2, ra);
        return (Continuation<Unit>) (Continuation) clearDataStoreCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearDataStoreCoroutine) (Object) create((AppSettings) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows only when given a failed Result, and invoke always passes
        // Unit.INSTANCE. In the copy below, the mask 67108855 is 67108863 (26 one-bits, one per
        // argument) minus 8. Only bit 3 is clear, so only the fourth argument, true, replaces the
        // value from the fresh instance.
        ResultKt.throwOnFailure(obj);
        // The trailing mask marks which fields are taken over from the receiver.
        return AppSettings.copy$default(new AppSettings(0), null, null, null, true, false, 0, false, false, false, null, null, false, null, null, false, null, false, null, null, null, null, null, null, null, null, null, 67108855);
    }
}
