package app.checkin.ui

import app.repository.CheckInRepository
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.Mood

/** Maps the selected mood to the repository result for its id; the details argument is not used. */
class FilteredCheckInsLambda(
    val checkInRepository: CheckInRepository
) : suspend (Mood, CheckInAndDetails) -> Any? {
    /**
     * This suspends for as long as the repository call takes; exceptions from that call propagate.
     */
    override suspend fun invoke(
        mood: Mood,
        details: CheckInAndDetails
    ): Any? = checkInRepository.getCheckInsByMoodId(mood.id)
}
