/*
 * A shared date-time callback that drops every value it is given.
 */
package app.checkin.describe

import java.time.LocalDateTime

object IgnoreDateTimeCallback : (LocalDateTime) -> Unit {
    override fun invoke(dateTime: LocalDateTime) {
        // Ignore selection
    }
}
