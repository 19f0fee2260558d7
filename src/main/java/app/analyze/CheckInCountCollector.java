package app.analyze;

import java.util.List;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel$checkInCount$2",
        f = "AnalyzeViewModel.kt", l = {}, m = "invokeSuspend")
public final class CheckInCountCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object checkIns;

    // Not meant to be called; always throws.
    public CheckInCountCollector() {
        super(0);
        throw null;
    }

    public CheckInCountCollector(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Arity 2. The list is kept in checkIns for invokeSuspend.
        CheckInCountCollector checkInCountCollector = new CheckInCountCollector(2, continuation);
        checkInCountCollector.checkIns = value;
        return (Continuation<Unit>) (Continuation) checkInCountCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((CheckInCountCollector) (Object) create((List) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // The count comes from checkIns, not the argument, so the instance must be built through create. An
    // empty list counts as 0.
    @Override
    public final Object invokeSuspend(final Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(result);
        List checkins = (List) checkIns;
        Integer wrappedCounted = Integer.valueOf(checkins.size());
        return wrappedCounted;
    }
}
