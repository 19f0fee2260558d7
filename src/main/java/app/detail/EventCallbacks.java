/*
 * Bridges a GratefulDetailUiState to MenuActions: runFirst, runSecond and runThird each cast one
 * stored field of that state to a no-argument Kotlin function and invoke it, discarding its
 * result.
 */
package app.detail;

import app.menu.MenuActions;
import kotlin.jvm.functions.Function0;

public final class EventCallbacks implements MenuActions {
    public final GratefulDetailUiState callbacks;

    public EventCallbacks(GratefulDetailUiState gratefulDetailUiState) {
        this.callbacks = gratefulDetailUiState;
    }

    @Override
    public final void runFirst() {
        ((Function0) this.callbacks.onEditNameClick).invoke();
    }

    @Override
    public final void runSecond() {
        ((Function0) this.callbacks.onDeleteClick).invoke();
    }

    @Override
    public final void runThird() {
        ((Function0) this.callbacks.onEditMomentsClick).invoke();
    }
}
