/*
 * create copies the argument into a new instance and invoke runs its invokeSuspend at once,
 * returning the mapped value rather than a suspension marker, since the body has no suspension
 * point.
 */
package app.checkin.share;

import basics.Results;
import basics.UnitValue;
import continuations.Completion;
import functions.Lambda2;
import markers.SuspendMarker;
import app.data.converter.CheckInWrapper;
import suspending.DebugInfo;
import suspending.SuspendBlock;

/**
 * Maps a check-in wrapper to its check-in, or null when there is no wrapper.
 */
@DebugInfo(c = "org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInViewModel$checkIn$1", f = "ShareCheckInViewModel.kt", l = {}, m = "invokeSuspend")
public final class ShareCheckInStateCoroutine extends SuspendBlock implements Lambda2 {
    public Object wrapper;

    // Arity is 2: one wrapper argument plus the continuation.
    public ShareCheckInStateCoroutine(int arity, Completion completion) {
        super(arity, completion);
    }

    @Override
    public final Completion<UnitValue> create(Object obj, Completion<?> completion) {
        ShareCheckInStateCoroutine coroutine = new ShareCheckInStateCoroutine(2, completion);
        coroutine.wrapper = obj;
        return (Completion<UnitValue>) (Completion) coroutine;
    }

    @Override
    public final Object invoke(Object checkInWrapper, Object continuation) {
        // The argument is cast to CheckInWrapper before create, so any other non-null type throws
        // ClassCastException.
        return ((ShareCheckInStateCoroutine) (Object) create((CheckInWrapper) checkInWrapper, (Completion) continuation)).invokeSuspend(UnitValue.instance);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker coroutineSuspended = SuspendMarker.COROUTINE_SUSPENDED;
        Results.throwIfFailure(result);
        CheckInWrapper checkInWrapper = (CheckInWrapper) wrapper;
        // Example: a null wrapper yields null, and a wrapper whose checkIn is null also yields
        // null, so callers cannot tell the two apart.
        return checkInWrapper != null ? checkInWrapper.checkIn : null;
    }
}
