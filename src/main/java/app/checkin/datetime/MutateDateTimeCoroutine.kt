/*
 * A suspend lambda that sets a check-in's creation time to debugDt in the system time zone, saves
 * it, logs an analytics event and then pops back. It reloads the check-in from the repository
 * using the id held in ixmeRen.
 */
package app.checkin.datetime

import analytics.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import org.lanmenia.telviren.screens.home.checkin.detail.edit.datetime.CheckInDateTimeViewModel
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

class MutateDateTimeCoroutine(
    private val model: CheckInDateTimeViewModel,
    private val debugDt: LocalDateTime
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val checkInId = model.ixmeRen.value?.checkIn?.id ?: 0L
        val checkInAndDetails = model.checkInRepository.getCheckInDetails(checkInId)
        if (checkInAndDetails != null) {
            val checkIn = checkInAndDetails.checkIn
            val updatedCheckIn = checkIn.copy(
                createdAt = ZonedDateTime.of(debugDt, ZoneId.systemDefault()).toOffsetDateTime()
            )
            model.checkInRepository.insertCheckIn(updatedCheckIn)
            model.log.logEvent(AnalyticsEvent.EDIT_DATE_TIME, null)
        }
        // Runs whether or not the check-in was found, so the screen closes even when nothing was
        // saved.
        model.popBackStack()
    }
}
