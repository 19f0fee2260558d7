/*
 * A coroutine body that, once run, passes the currently selected metric to the onMetricReady
 * callback, but only when the metrics subset holds more than ten data entries. create makes a
 * fresh instance that carries the same three captured values for a new continuation. invoke builds
 * such an instance and runs invokeSuspend at once with Unit. The body has no suspension point, so
 * it finishes in a single pass and always returns Unit.
 */
package app.analyze.metric;

import app.analyze.detail.SelectedMetric;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.analyze.study.detail.AnalyzeWellbeingMetricKt$AnalyzeWellbeingMetric$1", f = "AnalyzeWellbeingMetric.kt", l = {}, m = "invokeSuspend")
public final class AnalyzeMetricCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WellbeingEntrySubset metrics;
    public final ScrollOnStateLambda onMetricReady;
    // Read when the body runs, not when the coroutine is created, so the callback gets the
    // selection current at that moment.
    public final MutableState selectedState;

    // Arity 2 matches Function2: the coroutine scope plus the continuation.
    public AnalyzeMetricCollector(WellbeingEntrySubset metrics, ScrollOnStateLambda onMetricReady, MutableState selectedState, Continuation continuation) {
        super(2, continuation);
        this.metrics = metrics;
        this.onMetricReady = onMetricReady;
        this.selectedState = selectedState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AnalyzeMetricCollector(this.metrics, this.onMetricReady, this.selectedState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope, so anything else fails with
        // ClassCastException before the body runs.
        return ((AnalyzeMetricCollector) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the coroutine is resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        WellbeingEntrySubset wellbeingEntrySubset = this.metrics;
        // The test is strictly greater: ten entries do nothing, eleven trigger the callback.
        if (wellbeingEntrySubset.data.size() > 10) {
            float f2 = WellbeingComposables.itemSpacing;
            this.onMetricReady.invoke((SelectedMetric) this.selectedState.getValue());
        }
        return Unit.INSTANCE;
    }
}
