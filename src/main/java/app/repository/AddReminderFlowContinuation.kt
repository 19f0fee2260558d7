/*
 * Stores a new reminder for today's date in the system zone and schedules it. Failures are
 * recorded to Crashlytics with context keys rather than failing the flow.
 */
package app.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.mood2.DateArrayUtils
import org.lanmenia.telviren.data.local.entity.NotificationType
import org.lanmenia.telviren.data.local.entity.ReminderEntity
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ReminderRepositoryImp.addNewReminderFlow(
    time: LocalTime,
    type: NotificationType
): Flow<Unit> = flow<Unit> {
    try {
        val actualDate = LocalDate.now(ZoneId.systemDefault())
        val dateTime = LocalDateTime.of(actualDate, time)
        // The lambda yields today's date at the requested time as epoch millis, and the type's
        // method decides the stored value.
        val timeMilliseconds = type.getRandomTimeMillisOrDefault {
            DateArrayUtils.toEpochMillis(dateTime)
        }
        val reminder = ReminderEntity(time = timeMilliseconds, type = type)
        val id = reminderDao.insert(reminder)
        // The row is reloaded by its generated id, narrowed to Int, and scheduled only if it is
        // found.
        reminderDao.findPage(id.toInt())?.let { scheduleReminder(it) }
    } catch (e: Exception) {
        CrashReporter.getInstance().apply {
            setCustomKey("step", "Add Reminder")
            setCustomKey("reminder time", time.toString())
            setCustomKey("reminder type", type.name)
            recordException(e)
        }
    } finally {
        // Emitting in finally gives collectors one Unit whether the insert succeeded or failed.
        emit(Unit)
    }
}
