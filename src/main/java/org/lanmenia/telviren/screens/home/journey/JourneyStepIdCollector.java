/*
 * Turns each journey step id into the repository's observation of that step. invoke receives a
 * boxed Long, create copies the id into a new instance bound to the same repository, and
 * invokeSuspend reads that id back and returns journeyRepository.observeJourneyStep for it. No
 * step suspends, so the repository's result comes straight back from invoke on the caller's
 * thread.
 */
package org.lanmenia.telviren.screens.home.journey;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.repository.JourneyRepository;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.journey.JourneyStepViewModel$1", f = "JourneyStepViewModel.kt", l = {}, m = "invokeSuspend")
public final class JourneyStepIdCollector extends SuspendLambda implements Function2<Long, Continuation<?>, Object> {
    // Set only by create on the fresh instance; an instance made directly by the constructor keeps
    // the default 0.
    public long journeyStepId;
    public final JourneyRepository journeyRepository;

    public JourneyStepIdCollector(JourneyRepository journeyRepository, Continuation<? super JourneyStepIdCollector> continuation) {
        // Arity 2 counts the id parameter plus the continuation, matching Function2.
        super(2, (Continuation) continuation);
        this.journeyRepository = journeyRepository;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        JourneyStepIdCollector journeyStepIdCollector = new JourneyStepIdCollector(this.journeyRepository, (Continuation) continuation);
        // The argument arrives as Object, so it is read through Number; a Long of 42 gives
        // journeyStepId 42.
        journeyStepIdCollector.journeyStepId = ((Number) obj).longValue();
        return (Continuation<Unit>) (Continuation) journeyStepIdCollector;
    }

    @Override
    public final Object invoke(Long l, Continuation<?> continuation) {
        // Unboxing l throws NullPointerException if a null Long is passed, before any instance is
        // created.
        return ((JourneyStepIdCollector) (Object) create(Long.valueOf(l.longValue()), continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // invoke always passes Unit, so this only throws when the lambda is resumed with a failed
        // Result.
        ResultKt.throwOnFailure(obj);
        long journeyStepId = this.journeyStepId;
        return this.journeyRepository.observeJourneyStep(journeyStepId);
    }
}
