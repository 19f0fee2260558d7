package app.analyze;

import java.util.List;

import app.data.converter.AnalyzeDate;
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel;

/**
 * Runs when the time-window list changes. It selects one window from it through
 * AnalyzeViewModel.selectTimeWindow.
 */
@Ra.e_2(c = "org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel$timeWindows$1$2", f = "AnalyzeViewModel.kt", l = {}, m = "invokeSuspend")
public final class TimeWindowsFirstSelector extends Ra.i_2 implements Ya.p_2 {
    public Object L$0;
    public final AnalyzeViewModel this$0;

    public TimeWindowsFirstSelector(Pa.d_2 continuation, AnalyzeViewModel analyzeViewModel) {
        this.this$0 = analyzeViewModel;
        super(2, continuation);
    }

    @Override
    public final Pa.d_2<La.F_2> create(Object value, Pa.d_2<?> continuation) {
        TimeWindowsFirstSelector timeWindowsFirstSelector = new TimeWindowsFirstSelector(continuation, this.this$0);
        timeWindowsFirstSelector.L$0 = value;
        return (Pa.d_2<La.F_2>) (Pa.d_2) timeWindowsFirstSelector;
    }

    @Override
    public final Object invoke(Object windows, Object continuation) {
        return ((TimeWindowsFirstSelector) (Object) create((List) windows, (Pa.d_2) continuation)).invokeSuspend(La.F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Qa.a_2 coroutineSingletons = Qa.a_2.COROUTINE_SUSPENDED;
        La.r_2.b(result);
        List list = (List) this.L$0;
        // On an empty list nothing is selected and the previous selection stays.
        if (!list.isEmpty()) {
            // The element is chosen by Ma.v_2.Z and only read here.
            AnalyzeDate analyzeDate = (AnalyzeDate) Ma.v_2.Z(list);
            AnalyzeViewModel analyzeViewModel = this.this$0;
            AnalyzeViewModel.selectTimeWindow(analyzeViewModel, analyzeDate);
        }
        return La.F_2.a;
    }
}
