package app.streak;

import org.lanmenia.telviren.screens.streaks.day.DayStreakViewModel;

import uc.h0_2;

public final class DayStreakUiState {

    public final h0_2 dayStreaks;

    public final h0_2 dayStreaksMap;

    public final DayStreakViewModel.DayStreakPopBackStackAction onNavBack;

    /**
     * Arguments must be non-null: equals and hashCode dereference every field unchecked.
     */
    public DayStreakUiState(h0_2 dayStreaks, h0_2 dayStreaksMap, DayStreakViewModel.DayStreakPopBackStackAction onNavBack) {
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
        h0_2 dayStreaks = dayStreakUiState.dayStreaks;
        if (!this.dayStreaks.equals(dayStreaks)) {
            return false;
        }
        if (!this.dayStreaksMap.equals(dayStreakUiState.dayStreaksMap)) {
            return false;
        }
        // States with distinct onNavBack objects are unequal unless that type overrides equals.
        if (!this.onNavBack.equals(dayStreakUiState.onNavBack)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Covers the same three fields as equals; change both together.
        return this.onNavBack.hashCode() + F.l_2.a(this.dayStreaksMap, this.dayStreaks.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "DayStreakUiState(dayStreaks=" + this.dayStreaks + ", dayStreaksMap=" + this.dayStreaksMap + ", onNavBack=" + this.onNavBack + ")";
    }
}
