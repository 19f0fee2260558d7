package app.analyze;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import survey.CheckInRecord;

/**
 * Walks the survey records only to read each record's responses. It returns no data.
 */
@Ra.e_2(c = "org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel$historicalSurveys$1",
        f = "AnalyzeViewModel.kt", l = {}, m = "invokeSuspend")
public final class HistoricalSurveysCollector extends Ra.i_2 implements Ya.p_2 {

    public Object surveys;

    // Not meant to be called; always throws.
    public HistoricalSurveysCollector() {
        super(0);
        throw null;
    }

    public HistoricalSurveysCollector(int i, Pa.d_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Pa.d_2<La.F_2> create(Object value, Pa.d_2<?> continuation) {
        HistoricalSurveysCollector historicalSurveysCollector = new HistoricalSurveysCollector(2, continuation);
        historicalSurveysCollector.surveys = value;
        return (Pa.d_2<La.F_2>) (Pa.d_2) historicalSurveysCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HistoricalSurveysCollector) (Object) create((List) obj, (Pa.d_2) obj2)).invokeSuspend(La.F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Qa.a_2 coroutineSuspended = Qa.a_2.COROUTINE_SUSPENDED;
        La.r_2.b(obj);
        // Reads the list stored by create, not the argument. An empty list does nothing.
        Iterator<CheckInRecord> it = ((List<CheckInRecord>) surveys).iterator();

        // Touches each record's lazy responses so they are computed.
        while (it.hasNext()) {
            Object obj2 = it.next();

            CheckInRecord record = (CheckInRecord) obj2;

            // The value is discarded. The cast makes a non-Map value throw ClassCastException.
            Map responses = (Map) record.responses.getValue();
        }
        return La.F_2.a;
    }
}
