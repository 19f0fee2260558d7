/*
 * Extracts the AI part of the stored settings. invoke hands the current AppSettings to create,
 * which builds a fresh instance holding it in appSettings. invokeSuspend then returns that
 * object's aiSettings field as it is, with no change to the settings.
 */
package app.datastore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.lanmenia.telviren.data.local.datamanager.AppSettings;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$getAiSettings$1", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class GetAiSettingsCoroutine extends SuspendLambda implements Function2 {
    // Only create assigns this. If invokeSuspend runs on an instance that did not come from
    // create, the field is null and reading aiSettings throws NullPointerException.
    public Object appSettings;

    public GetAiSettingsCoroutine(int i, Continuation ra) {
        super(i, ra);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> ra) {
        GetAiSettingsCoroutine getAiSettingsCoroutine = new GetAiSettingsCoroutine(2, ra);
        getAiSettingsCoroutine.appSettings = obj;
        return (Continuation<Unit>) (Continuation) getAiSettingsCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetAiSettingsCoroutine) (Object) create((AppSettings) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // invoke passes Unit.INSTANCE here, so this check does not throw on that path.
        ResultKt.throwOnFailure(obj);
        return ((AppSettings) this.appSettings).aiSettings;
    }
}
