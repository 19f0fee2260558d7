/*
 * A coroutine body that scrolls a page controller to a given step number when launched. create
 * copies the captured step and controller onto the new continuation. invoke runs that copy with
 * Unit. invokeSuspend rethrows any failure, then scrolls unless the step is 1. It completes
 * without suspending.
 */
package app.zennolin;

import paging.PageController;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "org.lanmenia.telviren.screens.gallalia.steps.CheckInNumbersStepKt$CheckInNumbersStep$1$1", f = "CheckInNumbersStep.kt", l = {}, m = "invokeSuspend")
public final class CheckInNumbersStepEffect extends SuspendLambda implements Function2 {
    public final int stepNumber;
    public final PageController state;

    public CheckInNumbersStepEffect(int step, PageController pageController, Continuation<? super CheckInNumbersStepEffect> continuation) {
        super(2, (Continuation) continuation);
        this.stepNumber = step;
        this.state = pageController;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each launch gets its own instance holding the same step and controller.
        return (Continuation<Unit>) (Continuation) new CheckInNumbersStepEffect(this.stepNumber, this.state, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CheckInNumbersStepEffect) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is thrown before the controller is touched.
        ResultKt.throwOnFailure(result);
        int step = this.stepNumber;
        // Step 1 requests no scroll. Any other value is passed on unchanged as the target, so step
        // 3 calls scrollTo(3) and step 0 calls scrollTo(0).
        if (step != 1) {
            int minStep = StepConstants.MIN_STEP;
            this.state.scrollTo(step);
        }
        return Unit.INSTANCE;
    }
}
