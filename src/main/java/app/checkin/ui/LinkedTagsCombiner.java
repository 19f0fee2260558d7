/*
 * Pairs each tag selected on one check-in with the number of check-ins in a list that also select
 * it. invoke stores both inputs on a fresh instance and runs invokeSuspend, which rescans the
 * whole list for every tag. The work is tags times list size.
 */
package app.checkin.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import org.lanmenia.telviren.data.local.entity.CustomTagEntity;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * Pairs every tag of the check-in with the number of check-ins that use it.
 */
@DebugMetadata(c = "org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageViewModel$linkedTags$1", f = "CheckInDetailPageViewModel.kt", l = {}, m = "invokeSuspend")
public final class LinkedTagsCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // Not null-checked before it is iterated, so a null list with a non-empty tag set throws.
    public List allCheckIns;
    public CheckInAndDetails checkIn;

    public LinkedTagsCombiner(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        CheckInAndDetails details = (CheckInAndDetails) p1;
        List list = (List) p2;
        Continuation continuation = (Continuation) p3;
        LinkedTagsCombiner combiner = new LinkedTagsCombiner(3, continuation);
        combiner.checkIn = details;
        combiner.allCheckIns = list;
        return combiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        CheckInAndDetails checkIn = this.checkIn;
        List allCheckIns = this.allCheckIns;
        Object linkedTags;
        // A null check-in or a null tag list yields CollectionsKt.emptyList() instead of pairs.
        if (checkIn != null) {
            List<CustomTagEntity> selectedTags = checkIn.getSelectedTags();
            if (selectedTags != null) {
                Iterable<CustomTagEntity> tags = selectedTags;
                // Capacity is the tag count when the tags form a Collection, otherwise 10.
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tags, 10));
                linkedTags = list;
                for (CustomTagEntity tag : tags) {
                    Iterable iterable = allCheckIns;
                    boolean isCollection = iterable instanceof Collection;
                    int count = 0;
                    // An empty collection skips the scan, leaving the count at 0.
                    if (!isCollection || !((Collection) iterable).isEmpty()) {
                        for (CheckInAndDetails other : (Iterable<CheckInAndDetails>) iterable) {
                            // contains relies on the tag's equals. For tags A and B where A
                            // appears in two listed check-ins and B in one, the result is
                            // [(A,2),(B,1)]. ++count < 0 is true only after wrapping past
                            // Integer.MAX_VALUE, and throwCountOverflow then throws.
                            if (other.getSelectedTags().contains(tag) && ++count < 0) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    // The count is boxed so the Pair holds an Integer; the comparators read it
                    // through Number.intValue.
                    Integer usage = new Integer(count);
                    list.add(new Pair(tag, usage));
                }
                // Returns pairs in the order of the check-in's selected tags, unsorted.
                return linkedTags;
            }
        }
        linkedTags = CollectionsKt.emptyList();
        return linkedTags;
    }
}
