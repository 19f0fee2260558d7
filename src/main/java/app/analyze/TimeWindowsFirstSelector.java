/*
 * Reacts to a non-empty list of time windows by passing its last element, as an AnalyzeDate, to
 * the view model's static selectTimeWindow helper; an empty list changes nothing. create stores
 * the list in L$0, invoke chains create and invokeSuspend, and the body finishes without
 * suspending.
 */
package app.analyze;

import java.util.List;

import app.data.converter.AnalyzeDate;
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel$timeWindows$1$2", f = "AnalyzeViewModel.kt", l = {}, m = "invokeSuspend")
public final class TimeWindowsFirstSelector extends SuspendLambda implements Function2<Object, Object, Object> {
    // The time window list given to create; each element is treated as an AnalyzeDate.
    public Object L$0;
    public final AnalyzeViewModel this$0;

    public TimeWindowsFirstSelector(Continuation continuation, AnalyzeViewModel analyzeViewModel) {
        super(2, continuation);
        this.this$0 = analyzeViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // A new instance per emission keeps each list in its own L$0.
        TimeWindowsFirstSelector timeWindowsFirstSelector = new TimeWindowsFirstSelector(continuation, this.this$0);
        timeWindowsFirstSelector.L$0 = value;
        return (Continuation<Unit>) (Continuation) timeWindowsFirstSelector;
    }

    @Override
    public final Object invoke(Object windows, Object continuation) {
        return ((TimeWindowsFirstSelector) (Object) create((List) windows, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        List list = (List) this.L$0;
        // Because of this emptiness check, lastOrNull returns the final element and never yields
        // null for lack of elements.
        if (!list.isEmpty()) {
            // The element is chosen by CollectionsKt.Z and only read here.
            AnalyzeDate analyzeDate = (AnalyzeDate) CollectionsKt.lastOrNull(list);
            AnalyzeViewModel analyzeViewModel = this.this$0;
            AnalyzeViewModel.selectTimeWindow(analyzeViewModel, analyzeDate);
        }
        return Unit.INSTANCE;
    }
}
