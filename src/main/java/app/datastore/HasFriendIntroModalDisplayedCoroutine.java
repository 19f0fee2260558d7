/*
 * Tells whether the friend intro modal has already been shown. invoke gives the AppSettings to
 * create, which stores it on a fresh instance, and then calls invokeSuspend. invokeSuspend returns
 * the friendIntroModalDisplayed field and does not change the settings.
 */
package app.datastore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.lanmenia.telviren.data.local.datamanager.AppSettings;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$hasFriendIntroModalDisplayed$1", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class HasFriendIntroModalDisplayedCoroutine extends SuspendLambda implements Function2 {
    // Only create sets this; invokeSuspend reads a field from it, so null here causes a
    // NullPointerException.
    public Object appSettings;

    public HasFriendIntroModalDisplayedCoroutine(int i, Continuation ra) {
        super(i, ra);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> ra) {
        HasFriendIntroModalDisplayedCoroutine hasFriendIntroModalDisplayedCoroutine = new HasFriendIntroModalDisplayedCoroutine(2, ra);
        hasFriendIntroModalDisplayedCoroutine.appSettings = obj;
        return (Continuation<Unit>) (Continuation) hasFriendIntroModalDisplayedCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HasFriendIntroModalDisplayedCoroutine) (Object) create((AppSettings) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows only a failed Result. The Unit.INSTANCE passed in by invoke never is one.
        ResultKt.throwOnFailure(obj);
        return ((AppSettings) this.appSettings).friendIntroModalDisplayed;
    }
}
