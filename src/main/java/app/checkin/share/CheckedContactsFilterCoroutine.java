/*
 * Suspend lambda that takes a list of SelectableFriend and returns a new list holding, in the same
 * order, the elements whose selected flag is true; the body has no suspension point, so invoke
 * returns the filtered list directly.
 */
package app.checkin.share;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import basics.Results;
import basics.UnitValue;
import continuations.Completion;
import functions.Lambda2;
import markers.SuspendMarker;
import selection.SelectableFriend;
import suspending.DebugInfo;
import suspending.SuspendBlock;

/**
 * Keeps only the selected friends of the list.
 */
@DebugInfo(c = "org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInViewModel$4", f = "ShareCheckInViewModel.kt", l = {}, m = "invokeSuspend")
public final class CheckedContactsFilterCoroutine extends SuspendBlock implements Lambda2 {
    public Object friends;

    public CheckedContactsFilterCoroutine(int arity, Completion completion) {
        super(arity, completion);
    }

    @Override
    public final Completion<UnitValue> create(Object obj, Completion<?> completion) {
        // A fresh instance per call carries its own captured list, so concurrent invocations do
        // not overwrite each other's input.
        CheckedContactsFilterCoroutine coroutine = new CheckedContactsFilterCoroutine(2, completion);
        coroutine.friends = obj;
        return (Completion<UnitValue>) (Completion) coroutine;
    }

    @Override
    public final Object invoke(Object list, Object continuation) {
        return ((CheckedContactsFilterCoroutine) (Object) create((List) list, (Completion) continuation)).invokeSuspend(UnitValue.instance);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker coroutineSuspended = SuspendMarker.COROUTINE_SUSPENDED;
        Results.throwIfFailure(result);
        Iterable friendItems = (Iterable) (List) this.friends;
        // A new ArrayList is built, so the input list is left unchanged; an empty input yields an
        // empty list.
        Collection selected = new ArrayList<>();
        for (Object element : friendItems) {
            // Example: [A selected, B unselected, C selected] yields [A, C]; a null element would
            // throw NullPointerException here.
            if (((SelectableFriend) element).selected) {
                selected.add(element);
            }
        }
        return selected;
    }
}
