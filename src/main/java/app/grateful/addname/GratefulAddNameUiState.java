/*
 * Immutable holder for the add-name screen that bundles two state flows, title and momentsSize,
 * with a save action and a back action, and gives value semantics over all four. equals, hashCode
 * and toString use the same four fields, so two instances built from the same references compare
 * equal.
 */
package app.grateful.addname;


import org.lanmenia.telviren.screens.home.tools.quaravia.grateful.addname.PopBackStackAction;
import org.lanmenia.telviren.screens.home.tools.quaravia.grateful.addname.SaveDisplayNameAction;

import kotlinx.coroutines.flow.StateFlow;

public final class GratefulAddNameUiState {
    public final StateFlow momentsSize;
    public final PopBackStackAction onNavBack;
    public final SaveDisplayNameAction onSaveClick;
    public final StateFlow title;

    public GratefulAddNameUiState(StateFlow title, StateFlow momentsSize, SaveDisplayNameAction onSaveClick, PopBackStackAction onNavBack) {
        this.title = title;
        this.momentsSize = momentsSize;
        this.onSaveClick = onSaveClick;
        this.onNavBack = onNavBack;
    }

    /**
     * Every field is dereferenced, so all four must be non-null for equals and hashCode to work.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GratefulAddNameUiState)) {
            return false;
        }
        GratefulAddNameUiState gratefulAddNameUiState = (GratefulAddNameUiState) obj;
        if (!this.title.equals(gratefulAddNameUiState.title) || !this.momentsSize.equals(gratefulAddNameUiState.momentsSize)) {
            return false;
        }
        return this.onSaveClick.equals(gratefulAddNameUiState.onSaveClick) && this.onNavBack.equals(gratefulAddNameUiState.onNavBack);
    }

    public final int hashCode() {
        // Fields are folded in title, momentsSize, onSaveClick, onNavBack order with multiplier
        // 31; e.g. hashes 1, 2, 3, 4 give (1*31+2)*31 = 1023, then (3+1023)*31 = 31806, then +4 =
        // 31810.
        int result = (this.title.hashCode() * 31 + this.momentsSize.hashCode()) * 31;
        return this.onNavBack.hashCode() + ((this.onSaveClick.hashCode() + result) * 31);
    }

    public final String toString() {
        return "GratefulAddNameUiState(title=" + this.title + ", momentsSize=" + this.momentsSize + ", onSaveClick=" + this.onSaveClick + ", onNavBack=" + this.onNavBack + ")";
    }
}
