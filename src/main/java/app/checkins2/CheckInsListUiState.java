package app.checkins2;

import app.health.aggregate.DelegatingFunction;

import flow.Flow2;

import hashing.HashCombiner;

public final class CheckInsListUiState {
    public final Flow2 title;
    public final Flow2 checkIns;
    public final DelegatingFunction onCheckInClick;
    public final ReloadAction onNavBackClick;

    /**
     * All four fields must be non-null, because equals and hashCode dereference them without
     * checks.
     */
    public CheckInsListUiState(Flow2 title, Flow2 checkIns, DelegatingFunction onCheckInClick, ReloadAction onNavBackClick) {
        this.title = title;
        this.checkIns = checkIns;
        this.onCheckInClick = onCheckInClick;
        this.onNavBackClick = onNavBackClick;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckInsListUiState)) {
            return false;
        }
        CheckInsListUiState checkInsListUiState = (CheckInsListUiState) obj;
        return this.title.equals(checkInsListUiState.title) && this.checkIns.equals(checkInsListUiState.checkIns) && this.onCheckInClick.equals(checkInsListUiState.onCheckInClick) && this.onNavBackClick.equals(checkInsListUiState.onNavBackClick);
    }

    @Override
    public final int hashCode() {
        // Multiplies by 31 across title, checkIns, onCheckInClick and onNavBackClick, so states
        // that are equal by equals also hash the same.
        return this.onNavBackClick.hashCode() + ((this.onCheckInClick.hashCode() + HashCombiner.combine(this.checkIns, this.title.hashCode() * 31, 31)) * 31);
    }

    @Override
    public final String toString() {
        return "CheckInsListUiState(title=" + this.title + ", checkIns=" + this.checkIns + ", onCheckInClick=" + this.onCheckInClick + ", onNavBackClick=" + this.onNavBackClick + ')';
    }
}
