package app.checkins

import app.data.converter.CheckInWrapper
import app.remote2.Resource
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.Mood
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps state only in memory for this instance's lifetime.
 */
class CheckInStateHolder: CheckInRepository {
    private val firstMood: MutableStateFlow<Mood?> = MutableStateFlow(null)
    private val secondMood: MutableStateFlow<Mood?> = MutableStateFlow(null)

    private val checkIn: MutableStateFlow<CheckInWrapper?> = MutableStateFlow(null)
    /**
     * Stays Loading until deleteCheckIn stores details; clearAll never resets it.
     */
    private var checkInDetail: Resource<CheckInAndDetails> = Resource.Loading


    override fun getCheckIns(): MutableStateFlow<Mood?> = firstMood
    override fun observeCheckIns(): Resource<CheckInAndDetails> {

        return checkInDetail
    }
    override fun getMoods(): MutableStateFlow<CheckInWrapper?> = checkIn
    override fun getRecentMoods(): MutableStateFlow<Mood?> = secondMood
    override fun deleteCheckIn(checkInDetail: CheckInAndDetails) {
        // Later observeCheckIns calls return these details wrapped as Success.
        this.checkInDetail = Resource.Success(checkInDetail)
    }

    override fun saveMood(mood: Mood) {
        // This value is exposed through getCheckIns.
        firstMood.value = mood
    }
    override fun saveSecondMood(mood: Mood?) {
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
