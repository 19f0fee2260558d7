package app.analyze;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.converter.AllTimeRange;
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel;

/**
 * Maps each day key to the moods of all check-ins on that day for the selected period.
 */
@Ra.e_2(c = "org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel$calendarData$2", f = "AnalyzeViewModel.kt", l = {}, m = "invokeSuspend")
public final class CalendarDataCollector extends Ra.i_2 implements Ya.q_2 {

    public AllTimeRange L$0;
    public List L$1;
    public final AnalyzeViewModel viewModel;

    public CalendarDataCollector(Pa.d_2 continuation, AnalyzeViewModel analyzeViewModel) {
        super(3, continuation);
        this.viewModel = analyzeViewModel;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        CalendarDataCollector backJToKey = new CalendarDataCollector((Pa.d_2) obj3, this.viewModel);
        backJToKey.L$0 = (AllTimeRange) obj;
        backJToKey.L$1 = (List) obj2;
        return backJToKey.invokeSuspend(La.F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Qa.a_2 coroutineSuspended = Qa.a_2.COROUTINE_SUSPENDED;

        La.r_2.b(obj);
        AllTimeRange selectedPeriod = this.L$0;
        List checkIns = (List) this.L$1;

        this.viewModel.getClass();

        // Group moods by day of month for monthly view, else by day of week.
        LinkedHashMap groupedOut = new LinkedHashMap();

        for (CheckInAndDetails date : (Iterable<CheckInAndDetails>) checkIns) {
            boolean monthly = selectedPeriod == AllTimeRange.MONTHLY;
            // Days come from getLocalCreatedAt. Monthly keys run 1 to 31. Other periods use ISO
            // weekdays, Monday 1 to Sunday 7, so a Wednesday lands under 3.
            Integer datKey = monthly
                    ? date.getCheckIn().getLocalCreatedAt().getDayOfMonth()
                    : date.getCheckIn().getLocalCreatedAt().getDayOfWeek().getValue();

            Object listReceiver = groupedOut.get(datKey);
            if (listReceiver == null) {
                listReceiver = new ArrayList();
                groupedOut.put(datKey, listReceiver);
            }

            ((List) listReceiver).add(date.getListMoods());
        }
        // Keys keep first-seen order and days without check-ins are absent. An empty list gives an
        // empty map.
        Map calData = new LinkedHashMap(Ma.H_2.k(groupedOut.size()));
        // Each value holds one getListMoods() result per check-in before Ma.q_2.v is applied.
        for (Map.Entry entry : (Set<Map.Entry>) groupedOut.entrySet()) {
            calData.put(
                    entry.getKey(),
                    Ma.q_2.v((Iterable) entry.getValue())
            );
        }

        return calData;
    }
}
