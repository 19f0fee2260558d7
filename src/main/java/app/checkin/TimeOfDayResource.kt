package app.checkin

import app.data.converter.DayTime
import java.time.OffsetDateTime

/**
 * Picks one of three resources by the part of the day [time] falls in (as [DayTime.fromTime]): [morning],
 * [afternoon], or [evening] (the evening and the night).
 */
fun timeOfDayResource(time: OffsetDateTime, morning: Int, afternoon: Int, evening: Int): Int =
    when (DayTime.fromTime(time.toLocalTime())) {
        DayTime.MORNING -> morning
        DayTime.AFTERNOON -> afternoon
        DayTime.EVENING, DayTime.NIGHT -> evening
    }
