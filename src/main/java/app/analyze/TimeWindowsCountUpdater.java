package app.analyze;

import java.util.List;

import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel;

/**
 * Runs when the time-window list changes and stores the index derived from the list in
 * selectedIntervalIndex.
 */
@Ra.e_2(c = "org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel$timeWindows$2", f = "AnalyzeViewModel.kt", l = {}, m = "invokeSuspend")
public final class TimeWindowsCountUpdater extends Ra.i_2 implements Ya.p_2 {
    public Object L$0;
    public final AnalyzeViewModel this$0;

    public TimeWindowsCountUpdater(Pa.d_2 continuation, AnalyzeViewModel analyzeViewModel) {
        this.this$0 = analyzeViewModel;
        super(2, continuation);
    }

    @Override
    public final Pa.d_2<La.F_2> create(Object value, Pa.d_2<?> continuation) {
        TimeWindowsCountUpdater timeWindowsCountUpdater = new TimeWindowsCountUpdater(continuation, this.this$0);
        timeWindowsCountUpdater.L$0 = value;
        return (Pa.d_2<La.F_2>) (Pa.d_2) timeWindowsCountUpdater;
    }

    @Override
    public final Object invoke(Object windows, Object continuation) {
        return ((TimeWindowsCountUpdater) (Object) create((List) windows, (Pa.d_2) continuation)).invokeSuspend(La.F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Qa.a_2 coroutineSingletons = Qa.a_2.COROUTINE_SUSPENDED;
        La.r_2.b(result);
        List list = (List) this.L$0;
        uc.u0_2 mutableStateFlow = this.this$0.selectedIntervalIndex;
        // Select the last time window
        Object current;
        // Retries with a fresh read until a(current, …) returns true, so a write made between the
        // read and the update forces another pass.
        do {
            current = mutableStateFlow.getValue();
        } while (!mutableStateFlow.a(current, Integer.valueOf(Ma.p_2.m(list))));
        return La.F_2.a;
    }
}
