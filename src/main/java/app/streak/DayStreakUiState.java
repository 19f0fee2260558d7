/*
 * Bundles what the day-streak screen reads: a live streak count, a live map of per-day states
 * keyed by string, and a callback for navigating back. Equality, hashing and text form are built
 * from all three fields, so two instances match only when their flows and callbacks are each equal
 * by their own equals.
 */
package app.streak;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import java.util.Map;

import kotlinx.coroutines.flow.StateFlow;

public final class DayStreakUiState {

    public final StateFlow<Integer> dayStreaks;

    public final StateFlow<Map<String, DayStreakState>> dayStreaksMap;

    public final Function0<Unit> onNavBack;

    public DayStreakUiState(StateFlow<Integer> dayStreaks, StateFlow<Map<String, DayStreakState>> dayStreaksMap, Function0<Unit> onNavBack) {
        this.dayStreaks = dayStreaks;
        this.dayStreaksMap = dayStreaksMap;
        this.onNavBack = onNavBack;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DayStreakUiState)) {
            return false;
        }
        DayStreakUiState dayStreakUiState = (DayStreakUiState) obj;
        StateFlow dayStreaks = dayStreakUiState.dayStreaks;
        if (!this.dayStreaks.equals(dayStreaks)) {
            return false;
        }
        if (!this.dayStreaksMap.equals(dayStreakUiState.dayStreaksMap)) {
            return false;
        }
        if (!this.onNavBack.equals(dayStreakUiState.onNavBack)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are mixed in declaration order with multiplier 31; for example, field hashes 1, 2
        // and 3 give (1*31+2)*31+3 = 1026.
        return this.onNavBack.hashCode() + (this.dayStreaks.hashCode() * 31 + this.dayStreaksMap.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return "DayStreakUiState(dayStreaks=" + this.dayStreaks + ", dayStreaksMap=" + this.dayStreaksMap + ", onNavBack=" + this.onNavBack + ")";
    }
}
