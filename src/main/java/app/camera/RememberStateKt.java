/*
 * Returns one UiStateHolder per composition slot. The first call creates it in the Idle camera
 * state and stores it; later recompositions get the same remembered holder back.
 */
package app.camera;

import androidx.compose.runtime.Composer;

public final class RememberStateKt {
    public static final UiStateHolder rememberState(Composer composer) {
        composer.startReplaceableGroup(-1554918536);
        CustomCameraState.Idle initialState = CustomCameraState.Idle.INSTANCE;
        Object state = composer.rememberedValue();
        if (state == Composer.Companion.getEmpty()) {
            state = new UiStateHolder(initialState);
            composer.updateRememberedValue(state);
        }
        UiStateHolder holder = (UiStateHolder) state;
        composer.endReplaceableGroup();
        return holder;
    }
}
