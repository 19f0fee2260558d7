/*
 * Flattens the moods of every check-in in a list into one mood list and publishes it to the view
 * model's selectedIntervalIndexFlow. invoke calls create to bind the list to a new instance in L$0
 * and then runs invokeSuspend on that instance. The body never suspends.
 */
package app.analyze;

import java.util.ArrayList;
import java.util.List;

import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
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

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel$filteredCheckIns$4", f = "AnalyzeViewModel.kt", l = {}, m = "invokeSuspend")
public final class CheckInMoodsCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    // The check-in list bound by create; invokeSuspend casts it to List, so any other value fails
    // there.
    public Object L$0;
    public final AnalyzeViewModel viewModel;

    public CheckInMoodsCollector(Continuation continuation, AnalyzeViewModel analyzeViewModel) {
        super(2, continuation);
        this.viewModel = analyzeViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        CheckInMoodsCollector moodsCollector = new CheckInMoodsCollector(continuation, this.viewModel);
        moodsCollector.L$0 = value;
        return (Continuation<Unit>) (Continuation) moodsCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CheckInMoodsCollector) (Object) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List checkInList = (List) this.L$0;

        Iterable iterable = checkInList;
        // Capacity is the number of check-ins, because there is one entry per check-in before
        // flattening.
        ArrayList moodList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        // Each check-in adds one getListMoods() result. CollectionsKt.flatten is applied afterwards.
        for (Object checkInObj : iterable) {
            CheckInAndDetails checkInWithDetails = (CheckInAndDetails) checkInObj;
            moodList.add(checkInWithDetails.getListMoods());
        }
        List flattenedMoods = CollectionsKt.flatten(moodList);

        // The flow written here receives the flattened List of moods.
        MutableStateFlow moodFlow = this.viewModel.selectedIntervalIndexFlow;

        // Retry until the compare-and-set succeeds.
        while (true) {
            Object prev = moodFlow.getValue();

            List mood = (List) prev;

            // The new list does not depend on the previous value. The loop repeats only when
            // another writer changes the flow between getValue and compareAndSet, and it then
            // overwrites that write. An empty input stores an empty list.
            if (!moodFlow.compareAndSet(prev, flattenedMoods)) {
                continue;
            }
            return Unit.INSTANCE;
        }
    }
}
