package app.checkins;

import app.data.converter.CheckInWrapper;

import app.remote2.Resource;

import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import org.lanmenia.telviren.data.local.entity.Mood;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface CheckInRepository {

    MutableStateFlow<Mood> getCheckIns();

    MutableStateFlow<CheckInWrapper> getMoods();

    void addCheckIn(CheckInWrapper checkInWrapper);

    /**
     * remove a [CheckInAndDetails]
     * @param checkInAndDetails a [CheckInAndDetails] item to be deleted
     */
    void deleteCheckIn(CheckInAndDetails checkInAndDetails);

    /**
     * clear all data
     */
    void clearAll();

    /**
     * Save [mood]
     */
    void saveMood(Mood mood);

    MutableStateFlow<Mood> getRecentMoods();

    /**
     * Save [mood] as the second mood
     */
    void saveSecondMood(Mood mood);

    /**
     * Returns a Resource of CheckInAndDetails, unlike getCheckIns, getMoods and getRecentMoods,
     * which return MutableStateFlow, so callers handle two result shapes.
     */
    Resource<CheckInAndDetails> observeCheckIns();
}
