/*
 * Resolves the uids stored in the sharing preferences to Friend objects from the given list. It
 * first indexes the friends by uid, then walks the preference uids in their order. invoke binds
 * both inputs to a fresh instance and runs invokeSuspend at once. Uids with no matching friend are
 * skipped, so the result can be shorter than the preference list.
 */
package app.ixmeren;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import org.lanmenia.telviren.data.local.datamanager.SharingPreferences;
import app.data.converter.Friend;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel$selectedFriends$1", f = "IxmeRenViewModel.kt", l = {}, m = "invokeSuspend")
public final class SelectedFriendsLambda extends SuspendLambda implements Function3 {
    public List list;
    public SharingPreferences preferences;

    public SelectedFriendsLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object list, Object sharingPreferences, Object continuation) {
        SelectedFriendsLambda suspendLambda = new SelectedFriendsLambda(3, (Continuation) continuation);
        suspendLambda.list = (List) list;
        suspendLambda.preferences = (SharingPreferences) sharingPreferences;
        return suspendLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = this.list;
        SharingPreferences sharingPreferences = this.preferences;
        // index the friends by uid, then keep the shared ones in preference order
        Iterable iterable = list;
        // Sizes the map from the list length, or 10 when the iterable is not a Collection.
        // mapCapacity scales that count up for the load factor, and the result is floored at 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        LinkedHashMap friendsByUid = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object element : iterable) {
            // If two friends share a uid, the later one overwrites the earlier one, so the last
            // entry wins.
            friendsByUid.put(((Friend) element).uid, element);
        }
        // The field is iterated directly, so it must be non-null.
        List<String> list3 = sharingPreferences.sharedUidFriends;
        ArrayList arrayList = new ArrayList<>();
        // Example: friends with uids a, b and c, and shared uids [c, x, a], give [friend c, friend
        // a]; x is dropped. A uid repeated in the preferences adds the same friend twice.
        for (String str : list3) {
            Friend friend = (Friend) friendsByUid.get(str);
            if (friend != null) {
                arrayList.add(friend);
            }
        }
        return arrayList;
    }
}
