/*
 * A coroutine body that fires the continue action once the pager reports at least one page. create
 * binds a fresh copy to the new continuation, carrying the same action and pager state. invoke
 * runs that copy with Unit. invokeSuspend rethrows any failure, reads the page count, and calls
 * onContinue only when the count is above zero.
 */
package app.zennolin;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import pager.PagerLayout;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "org.lanmenia.telviren.screens.gallalia.steps.CommonEmotionsStepKt$CommonEmotionsStep$1$1", f = "CommonEmotionsStep.kt", l = {}, m = "invokeSuspend")
public final class CommonEmotionsStepEffect extends SuspendLambda implements Function2 {
    public final EnabledClickAction onContinue;
    public final PagerLayout.PageState pagerState;

    public CommonEmotionsStepEffect(EnabledClickAction enabledClickAction, PagerLayout.PageState pageState, Continuation continuation) {
        super(2, continuation);
        this.onContinue = enabledClickAction;
        this.pagerState = pageState;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each launch gets its own instance holding the same action and pager state.
        return (Continuation<Unit>) (Continuation) new CommonEmotionsStepEffect(this.onContinue, this.pagerState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CommonEmotionsStepEffect) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is thrown before the pager is read.
        ResultKt.throwOnFailure(result);
        PagerLayout.PageState pageState = this.pagerState;
        float defaultValue = SelectCityAction.defaultValue;
        // count holds a Number, read once here as an int. A count of 0 returns Unit without any
        // action, while a count of 4 invokes onContinue exactly once.
        if (((Number) pageState.count.getValue()).intValue() > 0) {
            this.onContinue.invoke();
        }
        return Unit.INSTANCE;
    }
}
