package app.repository

import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlin.math.abs
import kotlinx.coroutines.flow.FlowCollector

/**
 * Coroutine collector for the check-in streak calculation step in [CheckInRepositoryImp.getDayStreaks].
 *
 * Walks the check-ins, counting each one that falls one day from the last counted date
 * (or on the same day for the first entry), then emits the total as the day streak.
 */
internal suspend fun FlowCollector<Int>.dayStreaks(repository: CheckInRepositoryImpl) {
    // Retrieves all check-ins from the database.
    val history = repository.checkInDao.getAllCheckIns()

    // Tracks the latest recorded date for comparison.
    var latestStreak = LocalDate.now(ZoneId.systemDefault())

    // Stores the current day streak count.
    var currentStreak = 0

    // Iterates through check-ins while maintaining index awareness.
    history.forEachIndexed { index, checkIn ->
        // Extracts the check-in date and removes the time component.
        val currentCheckInDate = checkIn.checkIn.localCreatedAt.toLocalDate()

        // Calculates the absolute difference in days between this check-in and the latest recorded date.
        val dayDifference = abs(ChronoUnit.DAYS.between(currentCheckInDate, latestStreak))

        // Determines if the streak should increase.
        val isConsecutiveDay = if (dayDifference == 1L || (index == 0 && dayDifference == 0L)) 1 else 0

        // If a streak is maintained, update the last recorded date.
        if (isConsecutiveDay == 1) {
            // Only counted check-ins move the reference date, so each further entry must lie one
            // day from the last counted one. For example, check-ins today, yesterday and two days
            // ago give 3. A second check-in on an already counted day adds nothing.
            latestStreak = currentCheckInDate
        }

        // Updates the streak count.
        currentStreak += isConsecutiveDay
    }

    // Emits the final streak count.
    emit(currentStreak)
}
