/*
 * Converts stored reminder entities to Reminder values, keeping the id, the type and only the time
 * of day.
 */
package app.repository

import app.data.converter.Reminder
import app.time.toLocalDateTime
import org.lanmenia.telviren.data.local.entity.ReminderEntity

internal fun List<ReminderEntity>.toReminders(): List<Reminder> = map { reminder ->
    Reminder(
        reminder.id,
        reminder.time.toLocalDateTime().toLocalTime(),
        reminder.type
    )
}
