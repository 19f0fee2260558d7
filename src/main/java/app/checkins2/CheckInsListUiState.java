/*
 * Immutable UI state for the check-in list screen: a title flow, a check-in list flow, a click
 * handler that takes a check-in id and a back handler. equals, hashCode and toString cover all
 * four fields, so a new field must be added to all three.
 */
package app.checkins2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;
import kotlinx.coroutines.flow.StateFlow;
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;

import hashing.ObjectHashCombiner;

public final class CheckInsListUiState {
    public final StateFlow<String> title;
    public final StateFlow<List<CheckInAndDetails>> checkIns;
    public final Function1<Long, Unit> onCheckInClick;
    public final Function0<Unit> onNavBackClick;

    public CheckInsListUiState(StateFlow<String> title, StateFlow<List<CheckInAndDetails>> checkIns, Function1<Long, Unit> onCheckInClick, Function0<Unit> onNavBackClick) {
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
        // Flows and callbacks are compared with their own equals, so two states are equal only if
        // each of the four fields is equal.
        return this.title.equals(checkInsListUiState.title) && this.checkIns.equals(checkInsListUiState.checkIns) && this.onCheckInClick.equals(checkInsListUiState.onCheckInClick) && this.onNavBackClick.equals(checkInsListUiState.onNavBackClick);
    }

    @Override
    public final int hashCode() {
        // The title hash is multiplied by 31 and combined with checkIns by ObjectHashCombiner. The
        // click handler's hash is added, the sum is multiplied by 31 again, and the back handler's
        // hash is added last, so every field that equals compares affects the result.
        return this.onNavBackClick.hashCode() + ((this.onCheckInClick.hashCode() + ObjectHashCombiner.combine(this.checkIns, this.title.hashCode() * 31, 31)) * 31);
    }

    @Override
    public final String toString() {
        return "CheckInsListUiState(title=" + this.title + ", checkIns=" + this.checkIns + ", onCheckInClick=" + this.onCheckInClick + ", onNavBackClick=" + this.onNavBackClick + ')';
    }
}
