package app.data.converter

import androidx.annotation.StringRes
import java.time.LocalTime
import org.lanmenia.telviren.R

/**
 * A part of the day check-ins are grouped by (the week in review's peak time, the analyze tab's time-of-day bars):
 * from [startHour] (inclusive) to [endHour] (exclusive, local time), NIGHT passing midnight, as the analyze tab's
 * preferences.TimeOfDaySettings ranges. [titleResId] names it.
 */
enum class TimeOfDay(@StringRes val titleResId: Int, val startHour: Int, val endHour: Int) {
    EARLY_MORNING(R.string.time_of_day_early_morning, 5, 9),
    MORNING(R.string.day_time_morning, 9, 12),
    AFTERNOON(R.string.day_time_afternoon, 12, 17),
    EVENING(R.string.day_time_evening, 17, 21),
    NIGHT(R.string.day_time_night, 21, 5);

    companion object {
        /** The part of the day [time] falls in. */
        fun fromLocalTime(time: LocalTime): TimeOfDay =
            entries.first { time.hour in FilterType(it.name, it.startHour, it.endHour) }

        fun from(time: LocalTime): TimeOfDay = fromLocalTime(time)
    }
}
