/*
 * Produces the settings value that ends a session. Every field of the current AppSettings is kept
 * except the first two, which become a LoggedUser built from three nulls and an empty string.
 * invoke calls create, which stores the incoming settings in appSettings, and then invokeSuspend,
 * which reads them; this order is what makes the field non-null when it is used.
 */
package app.datastore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.lanmenia.telviren.data.local.datamanager.AppSettings;
import org.lanmenia.telviren.data.models.LoggedUser;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$clearSession$2", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class ClearSessionCoroutine extends SuspendLambda implements Function2 {
    // Set by create from the first invoke argument and read once in invokeSuspend as the receiver
    // of the copy.
    public Object appSettings;

    public ClearSessionCoroutine(int i, Continuation ra) {
        super(i, ra);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> ra) {
        ClearSessionCoroutine clearSessionCoroutine = new ClearSessionCoroutine(2, ra);
        clearSessionCoroutine.appSettings = obj;
        return (Continuation<Unit>) (Continuation) clearSessionCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearSessionCoroutine) (Object) create((AppSettings) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The copy below starts from this stored value. Its mask 67108860 is 67108863 minus 3,
        // which clears bits 0 and 1. Only the new LoggedUser and the empty string override the
        // receiver; the remaining arguments are placeholders.
        AppSettings appSettings = (AppSettings) this.appSettings;
        LoggedUser.Companion.getClass();
        // The trailing mask marks which fields are taken over from the receiver.
        return AppSettings.copy$default(appSettings, new LoggedUser(null, null, null), "", null, false, false, 0, false, false, false, null, null, false, null, null, false, null, false, null, null, null, null, null, null, null, null, null, 67108860);
    }
}
