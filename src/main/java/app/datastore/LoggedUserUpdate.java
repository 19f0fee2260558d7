/*
 * Builds a copy of the current AppSettings with the captured LoggedUser in its first field, as a
 * two-argument suspend function. invoke passes the settings through create, which stores them on a
 * new instance, and invokeSuspend returns the copy at once.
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
import org.lanmenia.telviren.data.models.LoggedUser;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$setLoggedUserData$2", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class LoggedUserUpdate extends SuspendLambda implements Function2 {
    public final LoggedUser loggedUser;
    // The current settings. Only create assigns this field, before invokeSuspend reads it.
    public Object settings;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This rethrows a failed resume result instead of building a copy.
        ResultKt.throwOnFailure(result);
        // The mask 67108862 is 67108863 with bit 0 cleared, so only the first slot, loggedUser, is
        // applied. Every other field keeps its current value.
        return AppSettings.copy$default((AppSettings) this.settings, loggedUser, null, null, false, false, 0L, false, false, false, null, null, false, null, null, false, null, false, null, null, null, null, null, null, null, null, null, 67108862);
    }

    public LoggedUserUpdate(LoggedUser loggedUser, Continuation<? super LoggedUserUpdate> continuation) {
        super(2, (Continuation) continuation);
        this.loggedUser = loggedUser;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        LoggedUserUpdate loggedUserUpdate = new LoggedUserUpdate(loggedUser, (Continuation) continuation);
        loggedUserUpdate.settings = value;
        return (Continuation<Unit>) (Continuation) loggedUserUpdate;
    }

    @Override
    public final Object invoke(Object p1, Object continuation) {
        // invoke casts p1 to AppSettings, creates a new instance and runs it in one step.
        return ((LoggedUserUpdate) (Object) create((AppSettings) p1, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
