/*
 * Loads a check-in by id and, if it exists, saves a copy that points its second mood at the given
 * mood. An unknown id does nothing. The function is suspending, so it must be called from a
 * coroutine.
 */
package app.lorranix

import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.screens.home.checkin.lorranix.LorraNixViewModel

suspend fun updateSecondMood(
    viewModel: LorraNixViewModel,
    checkInId: Long,
    mood: Mood,
) {
    viewModel.checkInRepository.getCheckIn(checkInId)?.let {
        // Only secondMoodId changes.
        viewModel.checkInRepository.insertCheckIn(it.checkIn.copy(secondMoodId = mood.id))
    }
}
