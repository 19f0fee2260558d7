package app.mood2

import app.data.converter.Reminder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import org.lanmenia.telviren.data.local.entity.ReminderEntity

/**
 * Reminder (a time of day) to its stored row: the time is stored as epoch milliseconds of today
 * at that time, in the system zone (scheduling moves a passed time to the next day).
 */
object ReminderMapper {
    fun toEntity(reminder: Reminder): ReminderEntity =
        ReminderEntity(reminder.id, LocalDate.now(ZoneId.systemDefault()).atTime(reminder.time).toMillis(), reminder.type)
}

fun Reminder.toEntity(): ReminderEntity = ReminderMapper.toEntity(this)

/** Epoch milliseconds of this local date-time in the system zone. */
fun LocalDateTime.toMillis(): Long = atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
