package app.checkins

import app.data.converter.CheckInWrapper
import app.remote2.Resource
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.Mood
import uc.u0_2
import uc.v0_2

/**
 * Keeps state only in memory for this instance's lifetime.
 */
class CheckInStateHolder: CheckInRepository {
    private val firstMood: u0_2<Mood?> = v0_2.a(null)
    private val secondMood: u0_2<Mood?> = v0_2.a(null)

    private val checkIn: u0_2<CheckInWrapper?> = v0_2.a(null)
    /**
     * Stays Loading until deleteCheckIn stores details; clearAll never resets it.
     */
    private var checkInDetail: Resource<CheckInAndDetails> = Resource.Loading


    override fun getCheckIns(): u0_2<Mood?> = firstMood
    override fun observeCheckIns(): Resource<CheckInAndDetails> {

        return checkInDetail
    }
    override fun getMoods(): u0_2<CheckInWrapper?> = checkIn
    override fun getRecentMoods(): u0_2<Mood?> = secondMood
    override fun deleteCheckIn(checkInDetail: CheckInAndDetails) {
        // Later observeCheckIns calls return these details wrapped as Success.
        this.checkInDetail = Resource.Success(checkInDetail)
    }

    override fun saveMood(mood: Mood) {
        // This value is exposed through getCheckIns.
        firstMood.value = mood
    }
    override fun deleteMood(mood: Mood) {
        // This value is exposed through getRecentMoods.
        secondMood.value = mood
    }

    /**
     * Nulls all three flows; checkInDetail keeps its last value.
     */
    override fun clearAll() {
        firstMood.value = null
        secondMood.value = null
        checkIn.value = null
    }
    override fun addCheckIn(checkInWrapper: CheckInWrapper) {
        checkIn.value = checkInWrapper
    }
}
