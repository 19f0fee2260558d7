/*
 * Immutable value holder for a screen's state: two StateFlows for strategy and recommendations
 * plus two click callbacks, all fixed at construction. equals, hashCode and toString cover all
 * four fields, so two states are equal only when every field is equal.
 */
package app.fendano;

import kotlin.jvm.functions.Function0;


import kotlinx.coroutines.flow.StateFlow;

/**
 * UI state for the Step 10 Recommendation Screen.
 */
public final class FendaNoUiState {
    public final StateFlow<app.data.converter.Strategy> strategy;
    public final StateFlow<java.util.List<app.data.converter.Recommendation>> recommendations;
    /** Action to execute on the finish click. */
    public final Function0<kotlin.Unit> onFinishClick;
    /** Action to execute when navigating back. */
    public final Function0<kotlin.Unit> onNavBackClick;

    /**
     * No argument may be null, because equals and hashCode call methods on each field directly.
     */
    public FendaNoUiState(StateFlow<app.data.converter.Strategy> strategy, StateFlow<java.util.List<app.data.converter.Recommendation>> recommendations, Function0<kotlin.Unit> onFinishClick,
            Function0<kotlin.Unit> onNavBackClick) {
        this.strategy = strategy;
        this.recommendations = recommendations;
        this.onFinishClick = onFinishClick;
        this.onNavBackClick = onNavBackClick;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FendaNoUiState)) {
            return false;
        }
        FendaNoUiState other = (FendaNoUiState) o;
        StateFlow otherStrategy = other.strategy;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!strategy.equals(otherStrategy)) {
            return false;
        }
        if (!recommendations.equals(other.recommendations)) {
            return false;
        }
        if (!onFinishClick.equals(other.onFinishClick)) {
            return false;
        }
        if (!onNavBackClick.equals(other.onNavBackClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Works out to ((strategy*31 + recommendations)*31 + onFinishClick)*31 + onNavBackClick in
        // wrapping int arithmetic. For example, field hashes 1, 2, 3 and 4 give 31810.
        int hash = strategy.hashCode() * 31;
        int hash1 = (hash + recommendations.hashCode()) * 31;
        int hash2 = (onFinishClick.hashCode() + hash1) * 31;
        return onNavBackClick.hashCode() + hash2;
    }

    @Override
    public final String toString() {
        return "FendaNoUiState(strategy=" + strategy + ", recommendations=" + recommendations
                + ", onFinishClick=" + onFinishClick + ", onNavBackClick=" + onNavBackClick + ")";
    }
}
