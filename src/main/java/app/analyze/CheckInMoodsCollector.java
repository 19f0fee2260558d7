package app.analyze;

import java.util.ArrayList;
import java.util.List;

import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel;

/**
 * Collects the moods of every check-in in list order and stores them in selectedIntervalIndexFlow.
 */
@Ra.e_2(c = "org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel$filteredCheckIns$4", f = "AnalyzeViewModel.kt", l = {}, m = "invokeSuspend")
public final class CheckInMoodsCollector extends Ra.i_2 implements Ya.p_2 {

    public Object L$0;
    public final AnalyzeViewModel viewModel;

    public CheckInMoodsCollector(Pa.d_2 continuation, AnalyzeViewModel analyzeViewModel) {
        super(2, continuation);
        this.viewModel = analyzeViewModel;
    }

    @Override
    public final Pa.d_2<La.F_2> create(Object value, Pa.d_2<?> continuation) {
        CheckInMoodsCollector moodsCollector = new CheckInMoodsCollector(continuation, this.viewModel);
        moodsCollector.L$0 = value;
        return (Pa.d_2<La.F_2>) (Pa.d_2) moodsCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CheckInMoodsCollector) (Object) create((List) obj, (Pa.d_2) obj2)).invokeSuspend(La.F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Qa.a_2 coroutineSuspended = Qa.a_2.COROUTINE_SUSPENDED;
        La.r_2.b(obj);
        List checkInList = (List) this.L$0;

        Iterable iterable = checkInList;
        ArrayList moodList = new ArrayList(Ma.q_2.u(iterable, 10));
        // Each check-in adds one getListMoods() result. Ma.q_2.v is applied afterwards.
        for (Object checkInObj : iterable) {
            CheckInAndDetails checkInWithDetails = (CheckInAndDetails) checkInObj;
            moodList.add(checkInWithDetails.getListMoods());
        }
        ArrayList flattenedMoods = Ma.q_2.v(moodList);

        uc.u0_2 moodFlow = this.viewModel.selectedIntervalIndexFlow;

        // Retry until the compare-and-set succeeds.
        while (true) {
            Object prev = moodFlow.getValue();

            // The cast requires the flow to hold a List or null. Any other value throws
            // ClassCastException.
            List mood = (List) prev;

            // The new value does not depend on prev, so a retry only rereads the current value.
            if (!moodFlow.a(prev, flattenedMoods)) {
                continue;
            }
            return La.F_2.a;
        }
    }
}
