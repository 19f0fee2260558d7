/*
 * Produces a copy of the current AppSettings with a new long value in its last-accepted-link
 * field, as a two-argument suspend function. Calling invoke runs create, which stores the settings
 * on a fresh instance, and then runs invokeSuspend, which returns the copy straight away.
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

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$setLastAcceptedLink$2", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class LastAcceptedLinkUpdate extends SuspendLambda implements Function2 {
    // The current settings, which only create assigns.
    public Object settings;
    public final long lastAcceptedLink;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The mask 67108831 is 67108863 minus 32, so only bit 5 is clear. That bit is the sixth
        // slot, where lastAcceptedLink sits, and the other fields keep their current values.
        return AppSettings.copy$default((AppSettings) this.settings, null, null, null, false, false, lastAcceptedLink, false, false, false, null, null, false, null, null, false, null, false, null, null, null, null, null, null, null, null, null, 67108831);
    }

    public LastAcceptedLinkUpdate(long lastAcceptedLink, Continuation<? super LastAcceptedLinkUpdate> continuation) {
        super(2, (Continuation) continuation);
        this.lastAcceptedLink = lastAcceptedLink;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        LastAcceptedLinkUpdate lastAcceptedLinkUpdate = new LastAcceptedLinkUpdate(lastAcceptedLink, (Continuation) continuation);
        lastAcceptedLinkUpdate.settings = value;
        return (Continuation<Unit>) (Continuation) lastAcceptedLinkUpdate;
    }

    @Override
    public final Object invoke(Object p1, Object continuation) {
        // Casting p1 to AppSettings throws ClassCastException for any other type. The updated
        // settings returned by invokeSuspend are passed straight back.
        return ((LastAcceptedLinkUpdate) (Object) create((AppSettings) p1, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
