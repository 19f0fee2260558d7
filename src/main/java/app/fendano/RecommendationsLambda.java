/*
 * Coroutine body that turns a Strategy's step strings into numbered Recommendation objects. invoke
 * casts its first argument to Strategy, and create stores it in input on a fresh instance.
 * invokeSuspend then maps the steps to a new list and returns it without suspending.
 */
package app.fendano;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

import app.data.converter.Recommendation;
import app.data.converter.Strategy;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "org.lanmenia.telviren.screens.onboarding.fendano.FendaNoViewModel$recommendations$1", f = "FendaNoViewModel.kt", l = {}, m = "invokeSuspend")
public final class RecommendationsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // The Strategy being converted; create sets it before invokeSuspend reads it.
    public Object input;

    public RecommendationsLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        RecommendationsLambda recommendationsLambda = new RecommendationsLambda(2, continuation);
        recommendationsLambda.input = value;
        return (Continuation<Unit>) (Continuation) recommendationsLambda;
    }

    @Override
    public final Object invoke(Object strategy, Object continuation) {
        return ((RecommendationsLambda) (Object) create((Strategy) strategy, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Iterable<String> steps = (Iterable) ((Strategy) input).getStepList();
        // The initial capacity is the step count when steps is a Collection, otherwise 10.
        ArrayList recommendations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(steps, 10));
        int index = 0;
        for (Object step : steps) {
            // Positions are 1-based, so the first step becomes Recommendation 1.
            int position = index + 1;
            // index only goes negative after int overflow past Integer.MAX_VALUE steps, which
            // throws rather than numbering wrongly.
            if (index < 0) {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
            // Each step is split into a title and a text at ":".
            List parts = StringsKt.split((CharSequence) step, new String[]{":"}, false, 2);
            // A split limit of 2 keeps later colons in the text: "Plan: a: b" gives title "Plan"
            // and text " a: b", which is trimmed to "a: b". The title itself is not trimmed.
            String title = (String) CollectionsKt.firstOrNull(parts);
            if (title == null) {
                title = "";
            }
            String text = (String) CollectionsKt.getOrNull(parts, 1);
            // A step with no colon has no second part, so it becomes a title with empty text.
            if (text == null) {
                text = "";
            }
            recommendations.add(new Recommendation(position, title, StringsKt.trim((CharSequence) text).toString()));
            index = position;
        }
        return recommendations;
    }
}
