/*
 * Value holder for a video step screen: a StateFlow for the step plus three handler objects for
 * back navigation, the back gesture and the end of the video, all fixed at construction. equals,
 * hashCode and toString are built from all four fields.
 */
package journey;

import org.lanmenia.telviren.screens.home.journey.video.ChapterExitHandler;
import org.lanmenia.telviren.screens.home.journey.video.StepScreenNavigator;
import org.lanmenia.telviren.screens.home.journey.video.VideoEndedHandler;

import kotlinx.coroutines.flow.StateFlow;

public final class JourneyVideoUiState {
    public final StateFlow step;
    public final ChapterExitHandler onNavBackClick;
    public final StepScreenNavigator onBackPressGesture;
    public final VideoEndedHandler onVideoEnded;

    /**
     * Arguments must be non-null, since equals and hashCode call methods on every field.
     */
    public JourneyVideoUiState(StateFlow step, ChapterExitHandler onNavBackClick, StepScreenNavigator onBackPressGesture,
            VideoEndedHandler onVideoEnded) {
        this.step = step;
        this.onNavBackClick = onNavBackClick;
        this.onBackPressGesture = onBackPressGesture;
        this.onVideoEnded = onVideoEnded;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof JourneyVideoUiState)) {
            return false;
        }
        JourneyVideoUiState other = (JourneyVideoUiState) o;
        StateFlow otherStep = other.step;
        // Two states are equal only when each field equals its counterpart, checked in declaration
        // order.
        if (!step.equals(otherStep)) {
            return false;
        }
        if (!onNavBackClick.equals(other.onNavBackClick)) {
            return false;
        }
        if (!onBackPressGesture.equals(other.onBackPressGesture)) {
            return false;
        }
        if (!onVideoEnded.equals(other.onVideoEnded)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equivalent to ((step*31 + onNavBackClick)*31 + onBackPressGesture)*31 + onVideoEnded,
        // with int overflow wrapping.
        int hash = step.hashCode() * 31;
        int hash1 = (onNavBackClick.hashCode() + hash) * 31;
        int hash2 = (onBackPressGesture.hashCode() + hash1) * 31;
        return onVideoEnded.hashCode() + hash2;
    }

    @Override
    public final String toString() {
        return "JourneyVideoUiState(step=" + step + ", onNavBackClick=" + onNavBackClick + ", onBackPressGesture="
                + onBackPressGesture + ", onVideoEnded=" + onVideoEnded + ")";
    }
}
