/*
 * Reads the notification setting nested inside the onboarding part of the stored settings. invoke
 * sends the AppSettings to create, which keeps it in appSettings on a new instance. invokeSuspend
 * then walks two fields, onboardingSettings and then notifications, and returns the inner value.
 */
package app.datastore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.lanmenia.telviren.data.local.datamanager.AppSettings;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$getOnboardingNotifs$1", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class GetOnboardingNotifsCoroutine extends SuspendLambda implements Function2 {
    // Assigned only in create and read once in invokeSuspend.
    public Object appSettings;

    public GetOnboardingNotifsCoroutine(int i, Continuation ra) {
        super(i, ra);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> ra) {
        GetOnboardingNotifsCoroutine getOnboardingNotifsCoroutine = new GetOnboardingNotifsCoroutine(2, ra);
        getOnboardingNotifsCoroutine.appSettings = obj;
        return (Continuation<Unit>) (Continuation) getOnboardingNotifsCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetOnboardingNotifsCoroutine) (Object) create((AppSettings) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Both hops dereference, so a null onboardingSettings in the stored value makes this throw
        // NullPointerException instead of returning null.
        return ((AppSettings) this.appSettings).onboardingSettings.notifications;
    }
}
