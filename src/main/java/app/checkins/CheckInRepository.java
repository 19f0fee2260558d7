package app.checkins;

import app.data.converter.CheckInWrapper;

import app.remote2.Resource;

import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import org.lanmenia.telviren.data.local.entity.Mood;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface CheckInRepository {

    MutableStateFlow<Mood> getFirstMood();

    MutableStateFlow<CheckInWrapper> getCheckIn();

    void addCheckIn(CheckInWrapper checkInWrapper);

    /**
     * Save a [CheckInAndDetails]; getCheckInDetails then returns it as Success
     * @param checkInAndDetails the [CheckInAndDetails] item the check-in detail opens
     */
    void saveCheckInDetails(CheckInAndDetails checkInAndDetails);

    /**
     * clear all data
     */
    void clearAll();

    /**
     * Save [mood]
     */
    void saveMood(Mood mood);

    MutableStateFlow<Mood> getSecondMood();

    /**
     * Save [mood] as the second mood
     */
    void saveSecondMood(Mood mood);

    /**
     * Returns a Resource of CheckInAndDetails, unlike getFirstMood, getCheckIn and getSecondMood,
     * which return MutableStateFlow, so callers handle two result shapes.
     */
    Resource<CheckInAndDetails> getCheckInDetails();
}
