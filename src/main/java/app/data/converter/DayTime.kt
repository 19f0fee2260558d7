package app.data.converter

import androidx.annotation.StringRes
import app.util.formatTime
import java.time.LocalTime
import java.time.temporal.ChronoField
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.NotificationType

/**
 * A part of the day, from [startHour] to [endHour] (the hours of the surprise reminders):
 * [labelRes] names it, [titleRes] titles a reminder at a time in it, [nameRes] names its surprise
 * reminder.
 */
enum class DayTime(
    @StringRes val labelRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val nameRes: Int,
    private val startHour: Int,
    private val endHour: Int,
) {
    MORNING(R.string.day_time_morning, R.string.day_time_morning_title, R.string.day_time_morning_surprise, 8, 12),
    AFTERNOON(R.string.day_time_afternoon, R.string.day_time_afternoon_title, R.string.day_time_afternoon_surprise, 12, 17),
    EVENING(R.string.day_time_evening, R.string.day_time_evening_title, R.string.day_time_evening_surprise, 17, 21),
    NIGHT(R.string.day_time_night, R.string.day_time_night_title, R.string.day_time_night_surprise, 21, 23);

    /** Where the part starts: the time saved with its surprise reminder. */
    val time: LocalTime get() = LocalTime.of(startHour, 0)

    /** From when to when, e.g. "8:00 am – 12:00 pm". */
    val rangeText: String get() = time.formatTime() + " – " + LocalTime.of(endHour, 0).formatTime()

    val timeText: String get() = rangeText

    companion object {
        /** The part of the day [time] falls in (the small hours count as night). */
        fun fromTime(time: LocalTime): DayTime = when (time.hour) {
            in 5..11 -> MORNING
            in 12..16 -> AFTERNOON
            in 17..20 -> EVENING
            else -> NIGHT
        }
    }
}

/** Gives the part of the day of a time. */
object TimeConverter {
    fun convert(time: LocalTime): DayTime = DayTime.fromTime(time)
}

/** The part of the day a surprise reminder fires in; a NORMAL reminder has none (its time says it). */
val NotificationType.dayTime: DayTime
    get() = when (this) {
        NotificationType.SURPRISE_MORNING -> DayTime.MORNING
        NotificationType.SURPRISE_AFTERNOON -> DayTime.AFTERNOON
        NotificationType.SURPRISE_EVENING -> DayTime.EVENING
        NotificationType.SURPRISE_NIGHT -> DayTime.NIGHT
        NotificationType.NORMAL -> throw IllegalArgumentException("a NORMAL reminder has no fixed part of the day")
    }

/** Minutes since midnight, 0 to 1439. */
val LocalTime.minuteOfDay: Int get() = get(ChronoField.MINUTE_OF_DAY)
