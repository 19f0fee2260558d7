/*
 * Walks a list of CheckInRecord values and reads each record's responses so that they get
 * evaluated. It returns Unit and keeps nothing. invoke binds the list to a new instance through
 * create, and invokeSuspend, which never suspends, iterates over it.
 */
package app.analyze;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import survey.CheckInRecord;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel$historicalSurveys$1",
        f = "AnalyzeViewModel.kt", l = {}, m = "invokeSuspend")
public final class HistoricalSurveysCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    // The list bound by create. It must be a List of CheckInRecord, or the cast in invokeSuspend
    // fails.
    public Object surveys;

    // Not meant to be called; always throws.
    public HistoricalSurveysCollector() {
        super(0);
        throw null;
    }

    public HistoricalSurveysCollector(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Arity 2 covers the list plus the continuation.
        HistoricalSurveysCollector historicalSurveysCollector = new HistoricalSurveysCollector(2, continuation);
        historicalSurveysCollector.surveys = value;
        return (Continuation<Unit>) (Continuation) historicalSurveysCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HistoricalSurveysCollector) (Object) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Iterator<CheckInRecord> it = ((List<CheckInRecord>) surveys).iterator();

        // Touches each record's lazy responses so they are computed.
        while (it.hasNext()) {
            Object obj2 = it.next();

            CheckInRecord record = (CheckInRecord) obj2;

            // Only the read matters here, and the map is not kept. An empty list returns at once.
            Map responses = (Map) record.responses.getValue();
        }
        // Returns Unit whatever the list held.
        return Unit.INSTANCE;
    }
}
