/*
 * Bundles what a journey step screen works with: a writable flow holding the current step, a
 * read-only flow of all steps, and four handlers for back, video, journey and map clicks. equals,
 * hashCode and toString all cover the same six fields. Two states are equal only when both flows
 * and all four handlers are equal in turn.
 */
package app.journey.ui;

import hashing.ObjectHashCombiner;

import org.lanmenia.telviren.screens.home.journey.JourneyClickHandler;
import org.lanmenia.telviren.screens.home.journey.MapButtonClickHandler;
import org.lanmenia.telviren.screens.home.journey.PopBackStackAction;
import org.lanmenia.telviren.screens.home.journey.WatchVideoClickHandler;

import java.util.List;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import org.lanmenia.telviren.data.local.entity.UserJourneyStep;

public final class JourneyStepUiState {
    /**
     * Writable, unlike listJourneys, so holders of this state can replace the selected step.
     */
    public final MutableStateFlow<UserJourneyStep> journey;
    public final StateFlow<List<UserJourneyStep>> listJourneys;
    public final PopBackStackAction onNavBackClick;
    public final WatchVideoClickHandler onWatchVideoClick;
    public final JourneyClickHandler onJourneyClick;
    public final MapButtonClickHandler onMapBtnClick;

    public JourneyStepUiState(MutableStateFlow<UserJourneyStep> mutableStateFlow, StateFlow<List<UserJourneyStep>> observableFlow, PopBackStackAction popBackStackAction, WatchVideoClickHandler watchVideoClickHandler, JourneyClickHandler journeyClickHandler, MapButtonClickHandler mapButtonClickHandler) {
        this.journey = mutableStateFlow;
        this.listJourneys = observableFlow;
        this.onNavBackClick = popBackStackAction;
        this.onWatchVideoClick = watchVideoClickHandler;
        this.onJourneyClick = journeyClickHandler;
        this.onMapBtnClick = mapButtonClickHandler;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JourneyStepUiState)) {
            return false;
        }
        JourneyStepUiState journeyStepUiState = (JourneyStepUiState) obj;
        // The two flows are checked first, and the handlers are compared only when both flows
        // match.
        if (!this.journey.equals(journeyStepUiState.journey) || !this.listJourneys.equals(journeyStepUiState.listJourneys)) {
            return false;
        }
        // Each handler is compared with its own equals, so states built with different handler
        // objects differ unless those handlers define equality.
        return this.onNavBackClick.equals(journeyStepUiState.onNavBackClick) && this.onWatchVideoClick.equals(journeyStepUiState.onWatchVideoClick) && this.onJourneyClick.equals(journeyStepUiState.onJourneyClick) && this.onMapBtnClick.equals(journeyStepUiState.onMapBtnClick);
    }

    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31. It starts from
        // journey.hashCode()*31 and combines listJourneys through ObjectHashCombiner. Then, for
        // each handler, it adds that handler's hash and multiplies by 31. onMapBtnClick's hash is
        // added last with no multiply.
        return this.onMapBtnClick.hashCode() + ((this.onJourneyClick.hashCode() + ((this.onWatchVideoClick.hashCode() + ((this.onNavBackClick.hashCode() + ObjectHashCombiner.combine(this.listJourneys, this.journey.hashCode() * 31, 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        // Prints every field by its own toString, so the flows show as their objects rather than
        // their current values.
        return "JourneyStepUiState(journey=" + this.journey + ", listJourneys=" + this.listJourneys + ", onNavBackClick=" + this.onNavBackClick + ", onWatchVideoClick=" + this.onWatchVideoClick + ", onJourneyClick=" + this.onJourneyClick + ", onMapBtnClick=" + this.onMapBtnClick + ")";
    }
}
