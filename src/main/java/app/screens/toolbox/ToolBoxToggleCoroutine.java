package app.screens.toolbox;

import J0.o4_2;

import M0.t0_2;

/**
 * Never suspends: it runs to completion in one call and always returns F_2.a.
 */
@Ra.e_2(c = "org.lanmenia.telviren.screens.home.tools.cards.ToolBoxKt$ToolBox$1$2$1", f = "ToolBox.kt", l = {}, m = "invokeSuspend")
public final class ToolBoxToggleCoroutine extends Ra.i_2 implements Ya.p_2 {
    public final o4_2 drawerState;
    public final t0_2<Boolean> expandedState;
    public final Ya.l_2<Boolean, La.F_2> onToggle;

    public ToolBoxToggleCoroutine(o4_2 drawerState, t0_2 expandedState, Ya.l_2 onToggle, Pa.d_2 continuation) {
        super(2, continuation);
        this.drawerState = drawerState;
        this.expandedState = expandedState;
        this.onToggle = onToggle;
    }

    @Override
    public final Pa.d_2<La.F_2> create(Object obj, Pa.d_2<?> continuation) {
        return (Pa.d_2<La.F_2>) (Pa.d_2) new ToolBoxToggleCoroutine(this.drawerState, this.expandedState, this.onToggle, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ToolBoxToggleCoroutine) (Object) create((rc.E_2) coroutineScope, (Pa.d_2) continuation)).invokeSuspend(La.F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Qa.a_2 coroutineSingletons = Qa.a_2.COROUTINE_SUSPENDED;
        La.r_2.b(result);
        // The value must be a Boolean; null throws NullPointerException on the next line, before
        // any state changes.
        Boolean state = (Boolean) this.drawerState.c.c.getValue();
        boolean isExpanded = state.booleanValue();
        // expandedState is written before onToggle runs, so the callback sees it already updated.
        this.expandedState.setValue(state);
        this.onToggle.invoke(state);
        return La.F_2.a;
    }
}
