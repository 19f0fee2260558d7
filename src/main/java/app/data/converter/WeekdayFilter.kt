/*
 * Converts a weekday to a TimeOfFilter with only start set, numbered from Sunday as 0 to Saturday
 * as 6.
 */
package app.data.converter

import java.time.DayOfWeek

fun DayOfWeek.toWeekdayFilter(): TimeOfFilter =
    when(this){
        DayOfWeek.MONDAY -> TimeOfFilter("1")
        DayOfWeek.TUESDAY -> TimeOfFilter("2")
        DayOfWeek.WEDNESDAY -> TimeOfFilter("3")
        DayOfWeek.THURSDAY -> TimeOfFilter("4")
        DayOfWeek.FRIDAY -> TimeOfFilter("5")
        DayOfWeek.SATURDAY -> TimeOfFilter("6")
        // Sunday maps to "0", not the 7 that DayOfWeek.getValue gives.
        DayOfWeek.SUNDAY -> TimeOfFilter("0")
    }
