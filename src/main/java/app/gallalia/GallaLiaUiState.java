/*
 * Immutable bundle of the gallalia screen's state flows plus its back action, passed to the UI as
 * one value. It does no work of its own: equals, hashCode and toString walk every field in
 * declaration order. Adding or removing a field therefore means updating all three together with
 * the constructor.
 */
package app.gallalia;

import app.reminder.ViewModelActionRef;

import firebase.HashCombiner;

import hashing.ObjectHashCombiner;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.flow.StateFlow;

public final class GallaLiaUiState {
    /**
     * Fields typed MutableStateFlow can be written through this object by anyone who holds it; the
     * StateFlow fields can only be read through it.
     */
    public final MutableStateFlow eligiblePages;
    public final MutableStateFlow weeklyDateText;
    public final MutableStateFlow firstTimeMoodDate;
    public final MutableStateFlow transitionIndex;
    public final StateFlow totalCheckIns;
    public final StateFlow commonEmotions;
    public final StateFlow firstTimeMood;
    public final MutableStateFlow mostCommonTimeOfDay;
    public final MutableStateFlow mostCommonTimeOfDayCheckIns;
    public final StateFlow numberOfDaysCheckedIn;
    public final StateFlow milestone;
    public final StateFlow yellowTag;
    /**
     * Takes part in equals and hashCode like the flows, so a different action reference makes the
     * state unequal.
     */
    public final ViewModelActionRef onBackClick;

    /**
     * References are stored as passed, with no null checks; a null field later makes equals and
     * hashCode throw NullPointerException.
     */
    public GallaLiaUiState(MutableStateFlow eligiblePages, MutableStateFlow weeklyDateText, MutableStateFlow firstTimeMoodDate,
            MutableStateFlow transitionIndex, StateFlow totalCheckIns, StateFlow commonEmotions, StateFlow firstTimeMood,
            MutableStateFlow mostCommonTimeOfDay, MutableStateFlow mostCommonTimeOfDayCheckIns, StateFlow numberOfDaysCheckedIn,
            StateFlow milestone, StateFlow yellowTag, ViewModelActionRef onBackClick) {
        this.eligiblePages = eligiblePages;
        this.weeklyDateText = weeklyDateText;
        this.firstTimeMoodDate = firstTimeMoodDate;
        this.transitionIndex = transitionIndex;
        this.totalCheckIns = totalCheckIns;
        this.commonEmotions = commonEmotions;
        this.firstTimeMood = firstTimeMood;
        this.mostCommonTimeOfDay = mostCommonTimeOfDay;
        this.mostCommonTimeOfDayCheckIns = mostCommonTimeOfDayCheckIns;
        this.numberOfDaysCheckedIn = numberOfDaysCheckedIn;
        this.milestone = milestone;
        this.yellowTag = yellowTag;
        this.onBackClick = onBackClick;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GallaLiaUiState)) {
            return false;
        }
        GallaLiaUiState other = (GallaLiaUiState) o;
        // Flows are compared as objects through their own equals, not by the values they currently
        // hold.
        if (!eligiblePages.equals(other.eligiblePages)) {
            return false;
        }
        if (!weeklyDateText.equals(other.weeklyDateText)) {
            return false;
        }
        if (!firstTimeMoodDate.equals(other.firstTimeMoodDate)) {
            return false;
        }
        if (!transitionIndex.equals(other.transitionIndex)) {
            return false;
        }
        if (!totalCheckIns.equals(other.totalCheckIns)) {
            return false;
        }
        if (!commonEmotions.equals(other.commonEmotions)) {
            return false;
        }
        if (!firstTimeMood.equals(other.firstTimeMood)) {
            return false;
        }
        if (!mostCommonTimeOfDay.equals(other.mostCommonTimeOfDay)) {
            return false;
        }
        if (!mostCommonTimeOfDayCheckIns.equals(other.mostCommonTimeOfDayCheckIns)) {
            return false;
        }
        if (!numberOfDaysCheckedIn.equals(other.numberOfDaysCheckedIn)) {
            return false;
        }
        if (!milestone.equals(other.milestone)) {
            return false;
        }
        if (!yellowTag.equals(other.yellowTag)) {
            return false;
        }
        if (!onBackClick.equals(other.onBackClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // eligiblePages seeds the hash times 31, and each following field is folded in with
        // multiplier 31 by one of two combiners. onBackClick is added last with no multiplier.
        int result = eligiblePages.hashCode() * 31;
        result = ObjectHashCombiner.combine(weeklyDateText, result, 31);
        result = ObjectHashCombiner.combine(firstTimeMoodDate, result, 31);
        result = ObjectHashCombiner.combine(transitionIndex, result, 31);
        result = HashCombiner.combine(totalCheckIns, result, 31);
        result = HashCombiner.combine(commonEmotions, result, 31);
        result = HashCombiner.combine(firstTimeMood, result, 31);
        result = ObjectHashCombiner.combine(mostCommonTimeOfDay, result, 31);
        result = ObjectHashCombiner.combine(mostCommonTimeOfDayCheckIns, result, 31);
        result = HashCombiner.combine(numberOfDaysCheckedIn, result, 31);
        result = HashCombiner.combine(milestone, result, 31);
        result = HashCombiner.combine(yellowTag, result, 31);
        return onBackClick.hashCode() + result;
    }

    @Override
    public final String toString() {
        // The output lists all thirteen fields in declaration order.
        return "GallaLiaUiState(eligiblePages=" + eligiblePages + ", weeklyDateText=" + weeklyDateText + ", firstTimeMoodDate=" + firstTimeMoodDate
                + ", transitionIndex=" + transitionIndex + ", totalCheckIns=" + totalCheckIns + ", commonEmotions=" + commonEmotions + ", firstTimeMood=" + firstTimeMood
                + ", mostCommonTimeOfDay=" + mostCommonTimeOfDay + ", mostCommonTimeOfDayCheckIns=" + mostCommonTimeOfDayCheckIns + ", numberOfDaysCheckedIn=" + numberOfDaysCheckedIn
                + ", milestone=" + milestone + ", yellowTag=" + yellowTag + ", onBackClick=" + onBackClick + ")";
    }
}
