/*
 * Builds calendar data. Given the selected period and a list of check-ins, it returns a map from a
 * day number to all moods logged on that day. invoke stores the two inputs in a fresh instance and
 * runs invokeSuspend at once, which never suspends. Check-ins are first grouped into lists of mood
 * lists, and then each group is flattened into a single mood list.
 */
package app.analyze;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.converter.AllTimeRange;
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel$calendarData$2", f = "AnalyzeViewModel.kt", l = {}, m = "invokeSuspend")
public final class CalendarDataCollector extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    // Selected period; only its equality with MONTHLY is checked.
    public AllTimeRange L$0;
    public List L$1;
    public final AnalyzeViewModel viewModel;

    public CalendarDataCollector(Continuation continuation, AnalyzeViewModel analyzeViewModel) {
        super(3, continuation);
        this.viewModel = analyzeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        CalendarDataCollector backJToKey = new CalendarDataCollector((Continuation) obj3, this.viewModel);
        backJToKey.L$0 = (AllTimeRange) obj;
        backJToKey.L$1 = (List) obj2;
        return backJToKey.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);
        AllTimeRange selectedPeriod = this.L$0;
        List checkIns = (List) this.L$1;

        this.viewModel.getClass();

        // Group moods by day of month for monthly view, else by day of week.
        LinkedHashMap groupedOut = new LinkedHashMap();

        for (CheckInAndDetails date : (Iterable<CheckInAndDetails>) checkIns) {
            // Only MONTHLY keys by day of month (1 to 31). Every other period, including null,
            // keys by day of week.
            boolean monthly = selectedPeriod == AllTimeRange.MONTHLY;
            // With java.time's DayOfWeek, Monday is 1 and Sunday is 7. Weekly check-ins on a
            // Monday and a Wednesday therefore give keys 1 and 3, and in monthly mode the same
            // check-ins key by their day numbers within the month.
            Integer datKey = monthly
                    ? date.getCheckIn().getLocalCreatedAt().getDayOfMonth()
                    : date.getCheckIn().getLocalCreatedAt().getDayOfWeek().getValue();

            // Keys keep the order in which their first check-in appears, and days without a
            // check-in get no key.
            Object listReceiver = groupedOut.get(datKey);
            if (listReceiver == null) {
                listReceiver = new ArrayList();
                groupedOut.put(datKey, listReceiver);
            }

            ((List) listReceiver).add(date.getListMoods());
        }
        // mapCapacity sizes the result map so that it holds every group without rehashing.
        Map calData = new LinkedHashMap(MapsKt.mapCapacity(groupedOut.size()));
        // Each value holds one getListMoods() result per check-in before CollectionsKt.flatten is applied.
        for (Map.Entry entry : (Set<Map.Entry>) groupedOut.entrySet()) {
            calData.put(
                    entry.getKey(),
                    CollectionsKt.flatten((Iterable) entry.getValue())
            );
        }

        // An empty check-in list returns an empty map.
        return calData;
    }
}
