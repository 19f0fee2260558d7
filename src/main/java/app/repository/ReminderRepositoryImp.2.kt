package app.repository

import app.data.converter.Reminder
import app.data.dao.ReminderDao
import app.mood2.DateArrayUtils
import app.mood2.ReminderMapper
import P8.f_2
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ReminderRepositoryImp(private val reminderDao: ReminderDao) :
    ReminderRepository {
    /**
     * Always emits exactly one Unit, whether the insert and scheduling succeed or throw, so a
     * collector never waits forever.
     */
    override fun updateReminderFlow(reminder: Reminder): Flow<Unit> = flow {
        try {
            val reminderType = reminder.type
            val timeOfDay = reminder.time
            val todayDate = LocalDate.now(ZoneId.systemDefault())
            val reminderTime = timeOfDay.atDate(todayDate)
            // The standard time is only computed when the type needs a default
            val randomTimeMillis = reminderType.getRandomTimeMillisOrDefault {
                DateArrayUtils.toEpochMillis(reminderTime)
            }
            // The mapped entity's time is replaced with the type's value, so both the stored row
            // and the schedule use it.
            val entity = ReminderMapper.toEntity(reminder).copy(time = randomTimeMillis)
            reminderDao.insert(entity)

            // Runs only after the insert returns, and is skipped if the insert throws.
            scheduleReminder(entity)
        } catch (e: Exception) {
            val crashReporter = f_2.a()
            crashReporter.c("step", "Update Reminder")
            crashReporter.c("reminder", reminder.toString())
            crashReporter.b(e)
        } finally {
            emit(Unit)
        }
    }

}
