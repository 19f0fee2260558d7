package app.fendano;

import La.F_2;
import La.r_2;

import Ma.q_2;
import Ma.v_2;

import Ya.p_2;

import java.util.ArrayList;
import java.util.List;

import app.data.converter.Recommendation;
import app.data.converter.Strategy;

/**
 * Turns a Strategy's step strings into Recommendation objects, one per step, in list order. It
 * never suspends, so it runs to the end in one call.
 */
@Ra.e_2(c = "org.lanmenia.telviren.screens.onboarding.fendano.FendaNoViewModel$recommendations$1", f = "FendaNoViewModel.kt", l = {}, m = "invokeSuspend")
public final class RecommendationsLambda extends Ra.i_2 implements p_2 {
    public Object input;

    public RecommendationsLambda(int arity, Pa.d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Pa.d_2<F_2> create(Object value, Pa.d_2<?> continuation) {
        RecommendationsLambda recommendationsLambda = new RecommendationsLambda(2, continuation);
        recommendationsLambda.input = value;
        return (Pa.d_2<F_2>) (Pa.d_2) recommendationsLambda;
    }

    @Override
    public final Object invoke(Object strategy, Object continuation) {
        return ((RecommendationsLambda) (Object) create((Strategy) strategy, (Pa.d_2) continuation))
                .invokeSuspend(F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Qa.a_2 suspended = Qa.a_2.COROUTINE_SUSPENDED;
        r_2.b(result);
        Iterable<String> steps = (Iterable) ((Strategy) input).stepList;
        ArrayList recommendations = new ArrayList<>(q_2.u(steps, 10));
        int index = 0;
        for (Object step : steps) {
            // Positions start at 1, so the third step gets position 3.
            int position = index + 1;
            if (index < 0) {
                Ma.p_2.t();
                throw null;
            }
            // Each step is split into a title and a text at ":".
            List parts = pc.r_2.Z((String) step, new String[]{":"});
            String title = (String) v_2.Q(parts);
            // A missing part becomes "", so a Recommendation never holds a null title or text.
            if (title == null) {
                title = "";
            }
            String text = (String) v_2.Z(parts);
            if (text == null) {
                text = "";
            }
            recommendations.add(new Recommendation(title, position, pc.r_2.j0(text).toString()));
            index = position;
        }
        // An empty stepList yields an empty list.
        return recommendations;
    }
}
