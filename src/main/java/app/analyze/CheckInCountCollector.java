package app.analyze;

import java.util.List;

@Ra.e_2(c = "org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel$checkInCount$2",
        f = "AnalyzeViewModel.kt", l = {}, m = "invokeSuspend")
public final class CheckInCountCollector extends Ra.i_2 implements Ya.p_2 {

    public Object obj;

    // Not meant to be called; always throws.
    public CheckInCountCollector() {
        super(0);
        throw null;
    }

    public CheckInCountCollector(int i, Pa.d_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Pa.d_2<La.F_2> create(Object value, Pa.d_2<?> continuation) {
        // Arity 2. The list is kept in obj for invokeSuspend.
        CheckInCountCollector checkInCountCollector = new CheckInCountCollector(2, continuation);
        checkInCountCollector.obj = value;
        return (Pa.d_2<La.F_2>) (Pa.d_2) checkInCountCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((CheckInCountCollector) (Object) create((List) value, (Pa.d_2) continuation)).invokeSuspend(La.F_2.a);
    }

    // The count comes from obj, not the argument, so the instance must be built through create. An
    // empty list counts as 0.
    @Override
    public final Object invokeSuspend(final Object checkinList) {
        Qa.a_2 coroutineSuspended = Qa.a_2.COROUTINE_SUSPENDED;

        La.r_2.b(checkinList);
        List checkins = (List) obj;
        Integer wrappedCounted = Integer.valueOf(checkins.size());
        return wrappedCounted;
    }
}
