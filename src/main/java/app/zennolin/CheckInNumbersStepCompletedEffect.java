/*
 * A coroutine body that moves the navigator forward once when its step is complete. create builds
 * a fresh copy bound to the new continuation, carrying the same flag and navigator. invoke runs
 * that copy with Unit. invokeSuspend rethrows any failure and calls advance only if shouldComplete
 * is true. It completes without suspending.
 */
package app.zennolin;

import navigator.Navigator;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "org.lanmenia.telviren.screens.gallalia.steps.CheckInNumbersStepKt$CheckInNumbersStep$2", f = "CheckInNumbersStep.kt", l = {}, m = "invokeSuspend")
public final class CheckInNumbersStepCompletedEffect extends SuspendLambda implements Function2 {
    public final Navigator navigator;
    public final boolean shouldComplete;

    public CheckInNumbersStepCompletedEffect(boolean complete, Navigator navigator, Continuation<? super CheckInNumbersStepCompletedEffect> continuation) {
        super(2, (Continuation) continuation);
        this.shouldComplete = complete;
        this.navigator = navigator;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The scope value is not used; only the captured flag and navigator carry over to the new
        // instance.
        return (Continuation<Unit>) (Continuation) new CheckInNumbersStepCompletedEffect(this.shouldComplete, this.navigator, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invocation runs on its own fresh copy, so the instance that was passed in keeps no
        // state from the run.
        return ((CheckInNumbersStepCompletedEffect) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is thrown here, before any navigation.
        ResultKt.throwOnFailure(result);
        // When false, the body does nothing and simply returns Unit.
        if (this.shouldComplete) {
            this.navigator.advance();
        }
        return Unit.INSTANCE;
    }
}
