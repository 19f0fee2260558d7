/*
 * Combine step run with the latest friend list and sharing preferences: it replaces the view
 * model's selectableFriends with one entry per friend, marked selected when that friend's
 * documentId is in sharedUidFriends, then, only if selectedFriends is empty, fills it with the
 * marked entries. Both shared values are written through compareAndSet retry loops, so a
 * concurrent writer causes a recompute rather than a lost update. Nothing suspends, so invoke
 * returns Unit directly.
 */
package app.checkin.share;

import java.util.ArrayList;
import java.util.List;

import basics.Results;
import basics.UnitValue;
import collections.CollectionSizes;
import continuations.Completion;
import functions.Lambda3;
import markers.SuspendMarker;
import app.data.converter.Friend;
import selection.SelectableFriend;
import state.SharedValue;
import suspending.DebugInfo;
import suspending.SuspendBlock;

import org.lanmenia.telviren.data.local.datamanager.SharingPreferences;
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInViewModel;

/**
 * Rebuilds the selectable friends from the friend list and the sharing preferences, and preselects
 * the shared ones when nothing is selected yet.
 */
@DebugInfo(c = "org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInViewModel$3", f = "ShareCheckInViewModel.kt", l = {}, m = "invokeSuspend")
public final class ShareCheckInCollectCoroutine extends SuspendBlock implements Lambda3 {
    // Arguments of the current emission, set by invoke on a fresh instance before invokeSuspend
    // reads them.
    public List friends;
    public SharingPreferences preferences;
    public final ShareCheckInViewModel viewModel;

    public ShareCheckInCollectCoroutine(ShareCheckInViewModel viewModel, Completion<? super ShareCheckInCollectCoroutine> completion) {
        super(3, (Completion) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object list, Object sharingPreferences, Object continuation) {
        List friendList = (List) list;
        SharingPreferences prefs = (SharingPreferences) sharingPreferences;
        Completion completion = (Completion) continuation;
        // A new instance per emission keeps the captured friends and preferences apart from any
        // other invocation; only the view model is shared.
        ShareCheckInCollectCoroutine shareCheckInCollectCoroutine = new ShareCheckInCollectCoroutine(this.viewModel, completion);
        shareCheckInCollectCoroutine.friends = (List) friendList;
        shareCheckInCollectCoroutine.preferences = prefs;
        return shareCheckInCollectCoroutine.invokeSuspend(UnitValue.instance);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker coroutineSuspended = SuspendMarker.COROUTINE_SUSPENDED;
        Results.throwIfFailure(result);
        List friendList = (List) this.friends;
        SharingPreferences prefs = this.preferences;
        ShareCheckInViewModel model = this.viewModel;
        SharedValue selectableFriends = model.selectableFriends;
        Object previousValue;
        ArrayList mappedFriends;
        do {
            previousValue = selectableFriends.getValue();
            Iterable friendItems = (Iterable) friendList;
            mappedFriends = new ArrayList<>(CollectionSizes.sizeOrDefault(friendItems, 10));
            for (Friend friend : (Iterable<Friend>) friendItems) {
                // Example: with sharedUidFriends {"a"} and friends whose documentIds are "a" and
                // "b", the list becomes [a selected, b unselected].
                mappedFriends.add(new SelectableFriend(friend, prefs.sharedUidFriends.contains(friend.documentId)));
            }
        } while (!selectableFriends.compareAndSet(previousValue, mappedFriends));
        SharedValue selectedFriends = model.selectedFriends;
        // Preselection happens only while the selection is empty, so a later emission never
        // replaces a choice already made; an empty friend list leaves it empty.
        if (((List) selectedFriends.getValue()).isEmpty()) {
            Object oldValue;
            ArrayList selected;
            do {
                oldValue = selectedFriends.getValue();
                // Reads selectableFriends again rather than mappedFriends, so on a retry the
                // filter uses whatever list is current.
                Iterable allFriends = (Iterable) model.selectableFriends.getValue();
                selected = new ArrayList<>();
                for (Object element : allFriends) {
                    if (((SelectableFriend) element).selected) {
                        selected.add(element);
                    }
                }
            } while (!selectedFriends.compareAndSet(oldValue, selected));
        }
        return UnitValue.instance;
    }
}
