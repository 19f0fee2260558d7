package insights.notifications

import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

/**
 * The week-in-review notifications: whether they are on, whether a week qualifies for one, and the
 * weekly alarm that posts it.
 */
interface InsightsNotificationScheduler {
    /** True when the ISO week containing [anchorDate] should get a week-in-review notification. */
    suspend fun shouldNotify(anchorDate: LocalDate): Boolean

    /** Turns the weekly notifications on (arming the alarm and the weekly sync) or off. */
    suspend fun setInsightsNotificationsEnabled(enabled: Boolean)

    fun observeInsightsNotifications(): Flow<Boolean>

    /** Re-arms the weekly alarm for the start of the next ISO week. */
    fun reschedule()

    /** Posts the check in [minutes] minutes (a one-off alarm that does not reschedule). */
    fun scheduleIn(minutes: Long)
}
