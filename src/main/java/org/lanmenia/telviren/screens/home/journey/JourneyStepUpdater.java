/*
 * Copies each emitted UserJourneyStep into the view model's watch-video state. invoke builds a new
 * instance per value through create, which stores the step, and invokeSuspend writes it with
 * setValue and returns Unit. Nothing suspends, so the state already holds the step when invoke
 * returns, and later reads of getWatchVideoState see the newest value.
 */
package org.lanmenia.telviren.screens.home.journey;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.lanmenia.telviren.data.local.entity.UserJourneyStep;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.journey.JourneyStepViewModel$2", f = "JourneyStepViewModel.kt", l = {}, m = "invokeSuspend")
public final class JourneyStepUpdater extends SuspendLambda implements Function2<UserJourneyStep, Continuation<? super Unit>, Object> {
    // Held as Object because create receives an untyped argument; it is cast back to
    // UserJourneyStep only inside invokeSuspend.
    public Object journeyStep;
    public final JourneyStepViewModel viewModel;

    public JourneyStepUpdater(JourneyStepViewModel journeyStepViewModel, Continuation<? super JourneyStepUpdater> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = journeyStepViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance per step keeps each value apart, so two calls never overwrite each
        // other's journeyStep.
        JourneyStepUpdater journeyStepUpdater = new JourneyStepUpdater(this.viewModel, (Continuation) continuation);
        journeyStepUpdater.journeyStep = obj;
        return (Continuation<Unit>) (Continuation) journeyStepUpdater;
    }

    @Override
    public final Object invoke(UserJourneyStep userJourneyStep, Continuation<? super Unit> continuation) {
        return ((JourneyStepUpdater) (Object) create(userJourneyStep, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // A null step passes the cast and is written into the state as null.
        this.viewModel.getWatchVideoState().setValue((UserJourneyStep) this.journeyStep);
        return Unit.INSTANCE;
    }
}
