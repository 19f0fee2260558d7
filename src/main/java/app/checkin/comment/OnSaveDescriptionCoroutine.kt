/*
 * Stores a new comment on the current check-in. It loads the check-in by id, saves a copy in which
 * only the comment is replaced, logs an edit event and then leaves the screen. If no check-in is
 * found, it only pops the back stack, without saving or logging.
 */
package app.checkin.comment

import analytics.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import org.lanmenia.telviren.screens.home.checkin.detail.edit.comment.EditCommentViewModel

class OnSaveDescriptionCoroutine(
    val viewModel: EditCommentViewModel,
    val description: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val checkIn =
            viewModel.checkInRepository.getCheckIn(viewModel.checkInId)
                ?: run {
                    viewModel.popBackStack()
                    // Returns from invoke itself, skipping the insert and the event.
                    return
                }
        viewModel.checkInRepository.insertCheckIn(checkIn.checkIn.copy(comment = description))
        viewModel.log.logEvent(
            event = AnalyticsEvent.CHECK_IN_EDITED,
            params =
                mapOf(
                    "mood_name" to checkIn.mood.name,
                    "included_photo" to !checkIn.checkIn.photoUri.isBlank(),
                    "description_length" to description.length,
                ),
        )
        viewModel.popBackStack()
    }
}
