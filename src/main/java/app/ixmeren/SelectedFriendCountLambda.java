/*
 * Counts the friends a share will go to, using a friend list and the sharing preferences. invoke
 * binds both inputs to a fresh instance and runs invokeSuspend directly, so each pair of inputs is
 * handled by its own instance without suspending. The result is boxed as an Integer.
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
import org.lanmenia.telviren.data.local.datamanager.OneOffShareSettings;
import org.lanmenia.telviren.data.local.datamanager.SharingPreferences;

@DebugMetadata(
        c = "org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel$selectedFriendCount$1",
        f = "IxmeRenViewModel.kt",
        l = {},
        m = "invokeSuspend")
public final class SelectedFriendCountLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    // Set by invoke. preferences must be non-null. The list must be non-null whenever no one-off
    // selection list is present.
    public List list;
    public SharingPreferences preferences;

    public SelectedFriendCountLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object list, Object sharingPreferences, Object continuation) {
        SelectedFriendCountLambda suspendLambda = new SelectedFriendCountLambda(3, (Continuation) continuation);
        suspendLambda.list = (List) list;
        suspendLambda.preferences = (SharingPreferences) sharingPreferences;
        return suspendLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = this.list;
        OneOffShareSettings oneOffShareSettings = this.preferences.getOneOffShareSettings();
        // Example: one-off ids [a, b] with a five-friend list give 2. No one-off settings, or
        // settings whose id list is null, give 5. An empty one-off list gives 0, not the list
        // size.
        List<String> selectedFriendIds;
        // a one-off share selection takes precedence over the default friend list
        return Integer.valueOf((oneOffShareSettings == null || (selectedFriendIds = oneOffShareSettings.getSelectedFriendIds()) == null) ? list.size() : selectedFriendIds.size());
    }
}
