/*
 * Loads the moods of a check-in through the view model's mood repository: first the primary mood
 * id, then the secondary id, which is looked up only when present.
 */
package app.checkin.share

import app.data.converter.CheckInWrapper
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInViewModel

class MoodsLoader(private val viewModel: ShareCheckInViewModel) {
    suspend operator fun invoke(checkIn: CheckInWrapper): List<Mood> {
        val mood = viewModel.moodRepository.findById(checkIn.checkIn.moodId)
        val secondary = checkIn.checkIn.secondMoodId?.let { viewModel.moodRepository.findById(it) }
        // Null lookups are dropped, so the list has zero, one or two moods, and the primary comes
        // first when it is found.
        return listOfNotNull(mood, secondary)
    }
}
