/*
 * Bundles a list of check-ins with a current date, a start date and an interval label. Equality
 * and copying are the generated data-class versions.
 */
package app.checkin

import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import java.time.LocalDateTime

data class WeeklyModel(val weeklyCheckIns: List<CheckInAndDetails>, val date: LocalDateTime, val startDate: LocalDateTime, val interval: String)
