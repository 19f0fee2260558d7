package app.checkin.share;

import basics.Results;
import basics.UnitValue;
import continuations.Completion;
import functions.Lambda2;
import markers.SuspendMarker;
import app.data.converter.CheckInWrapper;
import app.navigation.NavigationHost;
import suspending.DebugInfo;
import suspending.SuspendBlock;

import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInViewModel;

@DebugInfo(c = "org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInViewModel$checkInWrapper$1", f = "ShareCheckInViewModel.kt", l = {}, m = "invokeSuspend")
public final class CheckInWrapperCoroutine extends SuspendBlock implements Lambda2 {
    public Object wrapper;
    public final ShareCheckInViewModel viewModel;

    // Arity is fixed at 2: one wrapper plus the continuation.
    public CheckInWrapperCoroutine(ShareCheckInViewModel viewModel, Completion<? super CheckInWrapperCoroutine> completion) {
        super(2, (Completion) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Completion<UnitValue> create(Object obj, Completion<?> completion) {
        // The new instance shares this view model, so every invocation pops the same back stack.
        CheckInWrapperCoroutine coroutine = new CheckInWrapperCoroutine(this.viewModel, (Completion) completion);
        coroutine.wrapper = obj;
        return (Completion<UnitValue>) (Completion) coroutine;
    }

    @Override
    public final Object invoke(Object checkInWrapper, Object continuation) {
        return ((CheckInWrapperCoroutine) (Object) create((CheckInWrapper) checkInWrapper, (Completion) continuation)).invokeSuspend(UnitValue.instance);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker coroutineSuspended = SuspendMarker.COROUTINE_SUSPENDED;
        Results.throwIfFailure(result);
        // No wrapper present: pop the back stack
        if (((CheckInWrapper) this.wrapper) == null) {
            // Only a null wrapper pops the back stack. A non-null wrapper is ignored here.
            this.viewModel.popBackStack(null, false);
        }
        // Unit is returned in both cases, so callers cannot tell whether the back stack was popped.
        return UnitValue.instance;
    }
}
