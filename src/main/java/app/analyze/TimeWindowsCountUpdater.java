/*
 * Reacts to a new list of time windows by setting the view model's selectedIntervalIndex to the
 * list's last index, in a single invokeSuspend pass that never suspends. create stores the list in
 * L$0 for invokeSuspend to read.
 */
package app.analyze;

import java.util.List;

import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.CollectionsKt;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel$timeWindows$2", f = "AnalyzeViewModel.kt", l = {}, m = "invokeSuspend")
public final class TimeWindowsCountUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the window list passed to create; invokeSuspend reads it back as a List.
    public Object L$0;
    public final AnalyzeViewModel this$0;

    public TimeWindowsCountUpdater(Continuation continuation, AnalyzeViewModel analyzeViewModel) {
        super(2, continuation);
        this.this$0 = analyzeViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // A new instance per emission keeps each list in its own L$0 rather than overwriting a
        // shared one.
        TimeWindowsCountUpdater timeWindowsCountUpdater = new TimeWindowsCountUpdater(continuation, this.this$0);
        timeWindowsCountUpdater.L$0 = value;
        return (Continuation<Unit>) (Continuation) timeWindowsCountUpdater;
    }

    @Override
    public final Object invoke(Object windows, Object continuation) {
        return ((TimeWindowsCountUpdater) (Object) create((List) windows, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        List list = (List) this.L$0;
        MutableStateFlow mutableStateFlow = this.this$0.selectedIntervalIndex;
        // Select the last time window
        Object current;
        // compareAndSet retries until the value it read is still current at write time. The new
        // value ignores the old one, so the net effect is a plain overwrite. Three windows give
        // index 2, and an empty list gives -1.
        do {
            current = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(current, Integer.valueOf(CollectionsKt.getLastIndex(list))));
        return Unit.INSTANCE;
    }
}
