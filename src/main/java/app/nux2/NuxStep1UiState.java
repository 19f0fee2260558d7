/*
 * Holds the single get-started click callback for the nux step 1 screen; equality and hashing go
 * straight to that callback object.
 */
package app.nux2;

import org.lanmenia.telviren.screens.nux.step1.NuxStep1ViewModel;

public final class NuxStep1UiState {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onGetStartedClick;

    public NuxStep1UiState(kotlin.jvm.functions.Function0<kotlin.Unit> onGetStartedClick) {
        this.onGetStartedClick = onGetStartedClick;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NuxStep1UiState)) {
            return false;
        }
        NuxStep1UiState other = (NuxStep1UiState) o;
        // Two states are equal only when their callbacks are equal. A null callback throws
        // NullPointerException here and in hashCode.
        if (!onGetStartedClick.equals(other.onGetStartedClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return onGetStartedClick.hashCode();
    }

    @Override
    public final String toString() {
        return "NuxStep1UiState(onGetStartedClick=" + onGetStartedClick + ")";
    }
}
