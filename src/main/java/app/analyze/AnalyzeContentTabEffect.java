package app.analyze;

import android.content.Context;

import app.util.HapticsKt;
import app.ui.ComposeHostState;

/**
 * One-shot effect that plays haptic feedback when the analyze tab's effect runs, if the user
 * setting allows it.
 */
@Ra.e_2(c = "org.lanmenia.telviren.screens.home.analyze.AnalyzeContentTabKt$AnalyzeContentTab$1", f = "AnalyzeContentTab.kt", l = {}, m = "invokeSuspend")
public final class AnalyzeContentTabEffect extends Ra.i_2 implements Ya.p_2 {
    public final ComposeHostState $composeHostState;
    public final Context $context;
    public final boolean $viewHasFocus;

    public AnalyzeContentTabEffect(ComposeHostState composeHostState, Context context, boolean viewHasFocus, Pa.d_2<? super AnalyzeContentTabEffect> continuation) {
        this.$composeHostState = composeHostState;
        this.$context = context;
        this.$viewHasFocus = viewHasFocus;
        super(2, (Pa.d_2) continuation);
    }

    @Override
    public final Pa.d_2<La.F_2> create(Object value, Pa.d_2<?> continuation) {
        // Each run gets a new instance that carries the same captured host state, context and
        // focus flag.
        final Context context = this.$context;
        final boolean viewHasFocus = this.$viewHasFocus;
        AnalyzeContentTabEffect analyzeContentTabEffect = new AnalyzeContentTabEffect(this.$composeHostState, context, viewHasFocus, (Pa.d_2) continuation);
        return (Pa.d_2<La.F_2>) (Pa.d_2) analyzeContentTabEffect;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AnalyzeContentTabEffect) (Object) create((rc.E_2) scope, (Pa.d_2) continuation)).invokeSuspend(La.F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Qa.a_2 coroutineSingletons = Qa.a_2.COROUTINE_SUSPENDED;
        La.r_2.b(result);
        // The setting is read when the effect runs, so a change made while the tab is open applies
        // to the next run.
        if (this.$composeHostState.hapticFeedbackEnabled.setting.isEnabled()) {
            HapticsKt.triggerHapticFeedback(this.$context, this.$viewHasFocus);
        }
        return La.F_2.a;
    }
}
