/*
 * Keeps an in-memory draft of a check-in: two mood slots and a check-in wrapper as StateFlows,
 * plus the check-in details as a plain field. The getters hand out the mutable flows themselves,
 * so any caller can both observe them and write to them directly. saveMood, saveSecondMood and
 * addCheckIn write the flows, and clearAll resets all three flows to null.
 */
package app.checkins

import app.data.converter.CheckInWrapper
import app.remote2.Resource
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.Mood
import kotlinx.coroutines.flow.MutableStateFlow

class CheckInStateHolder: CheckInRepository {
    private val firstMood: MutableStateFlow<Mood?> = MutableStateFlow(null)
    private val secondMood: MutableStateFlow<Mood?> = MutableStateFlow(null)

    private val checkIn: MutableStateFlow<CheckInWrapper?> = MutableStateFlow(null)
    /**
     * Stays Loading until saveCheckInDetails stores details; clearAll never resets it.
     */
    private var checkInDetail: Resource<CheckInAndDetails> = Resource.Loading


    override fun getFirstMood(): MutableStateFlow<Mood?> = firstMood
    /**
     * The details are a plain field, not a flow, so nobody is notified when saveCheckInDetails
     * runs; callers must call this again to see the new value.
     */
    override fun getCheckInDetails(): Resource<CheckInAndDetails> {

        return checkInDetail
    }
    override fun getCheckIn(): MutableStateFlow<CheckInWrapper?> = checkIn
    override fun getSecondMood(): MutableStateFlow<Mood?> = secondMood
    override fun saveCheckInDetails(checkInDetail: CheckInAndDetails) {
        // Later getCheckInDetails calls return these details wrapped as Success.
        this.checkInDetail = Resource.Success(checkInDetail)
    }

    override fun saveMood(mood: Mood) {
        // This value is exposed through getFirstMood.
        firstMood.value = mood
    }
    /**
     * Unlike saveMood, this takes null, so the second mood can be cleared on its own.
     */
    override fun saveSecondMood(mood: Mood?) {
        // This value is exposed through getSecondMood.
        secondMood.value = mood
    }

    override fun clearAll() {
        firstMood.value = null
        secondMood.value = null
        checkIn.value = null
    }
    override fun addCheckIn(checkInWrapper: CheckInWrapper) {
        checkIn.value = checkInWrapper
    }
}
