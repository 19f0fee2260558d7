package app.checkin.ui2;

import app.expandabletext.ExpandableState;
import app.expandabletext.TextFieldStateHolder;
import La.F_2;
import La.r_2;
import Ra.e_2;
import Ra.i_2;
import Ya.p_2;
import uc.u0_2;

@e_2(c = "org.lanmenia.telviren.screens.home.friends.home.sharedDetail.CheckInReactionCardKt$CheckInReactionCard$1", f = "CheckInReactionCard.kt", l = {}, m = "invokeSuspend")
public final class CheckInReactionCardContinuation extends i_2 implements p_2 {
    public final TextFieldStateHolder $viewModel;

    public CheckInReactionCardContinuation(TextFieldStateHolder stateHolder, Pa.d_2<? super CheckInReactionCardContinuation> continuation2) {
        super(2, (Pa.d_2) continuation2);
        this.$viewModel = stateHolder;
    }

    @Override
    public final Pa.d_2<F_2> create(Object obj, Pa.d_2<?> continuation2) {
        return (Pa.d_2<F_2>) (Pa.d_2) new CheckInReactionCardContinuation(this.$viewModel, (Pa.d_2) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CheckInReactionCardContinuation) (Object) create(obj, (Pa.d_2) obj2)).invokeSuspend(F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object value;
        Qa.a_2 coroutineSingletons = Qa.a_2.COROUTINE_SUSPENDED;
        r_2.b(obj);
        u0_2 mutableStateFlow = this.$viewModel.stateFlow;
        // Retry until the state is swapped to expanded without a concurrent change
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.a(value, ExpandableState.Expanded.INSTANCE));
        return F_2.a;
    }
}
