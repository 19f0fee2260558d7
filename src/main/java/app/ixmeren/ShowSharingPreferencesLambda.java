/*
 * Decides whether sharing preferences should be shown, from the preferences and a list. invoke
 * takes the preferences first and the list second, the opposite order to the two friend lambdas,
 * and binds them to a fresh instance before running the body. The body never suspends. The result
 * is true only when always-ask-to-share is off and the list has at least one element.
 */
package app.ixmeren;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import org.lanmenia.telviren.data.local.datamanager.SharingPreferences;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel$showSharingPreferences$1", f = "IxmeRenViewModel.kt", l = {}, m = "invokeSuspend")
public final class ShowSharingPreferencesLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public List list;
    public SharingPreferences preferences;

    public ShowSharingPreferencesLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object sharingPreferences, Object list, Object continuation) {
        // The casts follow the argument order: preferences, then list.
        ShowSharingPreferencesLambda suspendLambda = new ShowSharingPreferencesLambda(3, (Continuation) continuation);
        suspendLambda.preferences = (SharingPreferences) sharingPreferences;
        suspendLambda.list = (List) list;
        return suspendLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SharingPreferences sharingPreferences = this.preferences;
        List list = this.list;
        // Example: always-ask off with a two-item list gives true. Always-ask on, or an empty
        // list, gives false; a null list would fail here.
        return Boolean.valueOf(!sharingPreferences.getAlwaysAskToShare() && !list.isEmpty());
    }
}
