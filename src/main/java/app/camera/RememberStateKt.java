package app.camera;

public final class RememberStateKt {
    public static final UiStateHolder rememberState(M0.l_2 composer) {
        composer.e(-1554918536);
        UiState.IdleState initialState = UiState.IdleState.INSTANCE;
        // The holder is kept in the composition. Only the first composition creates one, starting
        // in IdleState.
        Object state = composer.f();
        if (state == M0.l_2.a_2.a) {
            state = new UiStateHolder(initialState);
            composer.F(state);
        }
        UiStateHolder holder = (UiStateHolder) state;
        composer.J();
        return holder;
    }
}
