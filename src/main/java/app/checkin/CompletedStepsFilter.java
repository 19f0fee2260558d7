/*
 * Turns a list of UserJourneyStep into a new list that holds only the steps whose isComplete() is
 * true, in their original order. invoke builds a fresh instance through create, which stores the
 * list in steps, and then runs the body once without suspending.
 */
package app.checkin;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.lanmenia.telviren.data.local.entity.UserJourneyStep;

import java.util.ArrayList;
import java.util.List;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.checkin.CheckInViewModel$milestones$2", f = "CheckInViewModel.kt", l = {}, m = "invokeSuspend")
public final class CompletedStepsFilter extends SuspendLambda implements Function2<Object, Object, Object> {
    // List handed to create. The body iterates it as UserJourneyStep, so an element of another
    // type fails with ClassCastException.
    public Object steps;

    public CompletedStepsFilter(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        CompletedStepsFilter completedStepsFilter = new CompletedStepsFilter(2, completion);
        completedStepsFilter.steps = value;
        return (Continuation<Unit>) (Continuation) completedStepsFilter;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((CompletedStepsFilter) (Object) create((List) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        List list = (List) this.steps;
        Iterable<UserJourneyStep> iterable = (Iterable) list;
        // A new list is always returned. It is empty when the input is empty or no step is
        // complete, and the input list is left untouched.
        ArrayList arrayList = new ArrayList();
        for (UserJourneyStep userJourneyStep : iterable) {
            if (userJourneyStep.isComplete()) {
                arrayList.add(userJourneyStep);
            }
        }
        return arrayList;
    }
}
