/*
 * Combine step for two Boolean sources: invoke unboxes both values into a fresh instance and runs
 * invokeSuspend at once, which returns their logical OR without suspending.
 */
package app.checkin.share;

import basics.Results;
import basics.UnitValue;
import continuations.Completion;
import functions.Lambda3;
import markers.SuspendMarker;
import suspending.DebugInfo;
import suspending.SuspendBlock;

/**
 * Combines two flags; the result is true when either of them is set.
 */
@DebugInfo(c = "org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInViewModel$sharePreferencesUpdated$1", f = "ShareCheckInViewModel.kt", l = {}, m = "invokeSuspend")
public final class SharePreferencesCombineCoroutine extends SuspendBlock implements Lambda3 {
    // Captured per invocation; only read by invokeSuspend.
    public boolean firstFlag;
    public boolean secondFlag;

    // Arity 3 covers the two flags plus the continuation; invoke always passes 3.
    public SharePreferencesCombineCoroutine(int arity, Completion completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(Object boolValue, Object boolValue2, Object continuation) {
        // Unboxing a null argument would throw NullPointerException here.
        boolean first = (Boolean) boolValue;
        boolean second = (Boolean) boolValue2;
        Completion completion = (Completion) continuation;
        SharePreferencesCombineCoroutine sharePreferencesCombineCoroutine = new SharePreferencesCombineCoroutine(3, completion);
        sharePreferencesCombineCoroutine.firstFlag = first;
        sharePreferencesCombineCoroutine.secondFlag = second;
        return sharePreferencesCombineCoroutine.invokeSuspend(UnitValue.instance);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker coroutineSuspended = SuspendMarker.COROUTINE_SUSPENDED;
        Results.throwIfFailure(result);
        boolean first = this.firstFlag;
        boolean second = this.secondFlag;
        // Example: (false, false) gives false; (true, false), (false, true) and (true, true) give
        // true. The result is autoboxed to Boolean.
        return first || second;
    }
}
