/*
 * Takes a check-in list, an optional date range and a color filter. It keeps the check-ins whose
 * local creation date falls within the range and returns the kept list paired with the unchanged
 * filter. invoke stores the three inputs in a new instance and runs invokeSuspend straight away,
 * and nothing suspends.
 */
package app.analyze;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.data.converter.AnalyzeDate;
import app.data.converter.ColorFilter;
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function4;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel$filteredCheckIns$1", f = "AnalyzeViewModel.kt", l = {}, m = "invokeSuspend")
public final class FilteredCheckInsCollector extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {

    public List L$0;
    public AnalyzeDate L$1;
    // Color filter, carried through unread.
    public ColorFilter L$2;

    public FilteredCheckInsCollector(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        List checkIns = (List) this.L$0;

        AnalyzeDate dateRange = this.L$1;

        ColorFilter filter = this.L$2;
        // A null range skips filtering, so the input list is returned as is.
        if (dateRange != null) {
            Iterable<CheckInAndDetails> $this$filter$iv = checkIns;
            Collection destination$iv$iv = new ArrayList();
            for (Object element$iv$iv : $this$filter$iv) {
                CheckInAndDetails checkInWithDetails = (CheckInAndDetails) element$iv$iv;
                // Dates use the JVM's default time zone. A check-in made late on the end day in
                // UTC can fall on the next local day in a zone ahead of UTC and be dropped.
                LocalDate date = checkInWithDetails.getCheckIn()
                        .getCreatedAt()
                        .atZoneSameInstant(ZoneId.systemDefault()).toLocalDate();
                // Both ends are inclusive, so a range whose start and end are the same day keeps
                // every check-in created on that local day.
                boolean inRange = dateRange.startDate.compareTo(date) <= 0
                        && date.compareTo(dateRange.endDate) <= 0;
                if (inRange) {
                    destination$iv$iv.add(element$iv$iv);
                }
            }
            checkIns = (List) destination$iv$iv;
        }

        // The filter passes through untouched for the next step to read.
        Object returnF = new Pair<>(checkIns, filter);

        return returnF;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Arity 4 covers the three inputs plus the continuation.
        FilteredCheckInsCollector continuation4 = new FilteredCheckInsCollector(4, (Continuation) obj4);

        continuation4.L$0 = (List) obj;
        continuation4.L$1 = (AnalyzeDate) obj2;
        continuation4.L$2 = (ColorFilter) obj3;
        return continuation4.invokeSuspend(Unit.INSTANCE);
    }
}
