/*
 * Immutable holder for the simple video screen's state, a media player state flow and the
 * back-navigation action, with value equality over both.
 */
package screens.simplevideo.state;

import org.lanmenia.telviren.screens.simplevideo.SimpleVideoPopBackStackAction;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SimpleVideoUiState {
    public final MutableStateFlow mediaPlayer;
    public final SimpleVideoPopBackStackAction onNavBackClick;

    public SimpleVideoUiState(MutableStateFlow mediaPlayer, SimpleVideoPopBackStackAction simpleVideoPopBackStackAction) {
        this.mediaPlayer = mediaPlayer;
        this.onNavBackClick = simpleVideoPopBackStackAction;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SimpleVideoUiState)) {
            return false;
        }
        SimpleVideoUiState simpleVideoUiState = (SimpleVideoUiState) obj;
        // Compares both fields by equals, so two distinct holders with equal flows and equal
        // actions count as equal.
        return this.mediaPlayer.equals(simpleVideoUiState.mediaPlayer) && this.onNavBackClick.equals(simpleVideoUiState.onNavBackClick);
    }

    @Override
    public final int hashCode() {
        // Example: a mediaPlayer hash of 2 and an onNavBackClick hash of 5 give 2 * 31 + 5 = 67;
        // swapping them gives 157.
        return this.onNavBackClick.hashCode() + (this.mediaPlayer.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SimpleVideoUiState(mediaPlayer=" + this.mediaPlayer + ", onNavBackClick=" + this.onNavBackClick + ")";
    }
}
