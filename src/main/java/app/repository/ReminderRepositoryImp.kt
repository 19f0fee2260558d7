/*
 * Keeps reminder rows in the database and alarms in the scheduler in step, matched by reminder id.
 * Entry points write or read rows through ReminderDao, then arm or cancel alarms through
 * AlarmScheduling. scheduleReminder is the shared path: a time already past is moved to tomorrow
 * at the same clock time, stored again, and then armed. The enabled flag lives in
 * DataStoreManagerImpl, while isEnabled asks the scheduler instead. Many write paths record
 * failures to Crashlytics rather than throwing, and some launch work on a fresh IO scope that
 * outlives the call.
 */
package app.repository

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import app.data.converter.Reminder
import app.data.dao.ReminderDao
import app.datastore.DataStoreManagerImpl
import app.mood2.DateArrayUtils
import app.mood2.ReminderMapper
import app.mood2.formatDateTime
import app.mood2.toEntity
import app.mood2.toMillis
import app.reminders.AlarmScheduling
import app.reminders.NotificationCategory
import app.time.timeFromMillis
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.local.entity.NotificationType
import org.lanmenia.telviren.data.local.entity.ReminderEntity

class ReminderRepositoryImp (
    val reminderDao: ReminderDao,
    val reminderScheduler: AlarmScheduling,
    val settingsRepository: DataStoreManagerImpl,
    val analytics: AnalyticsLogger
) : NotificationSettingsRepository {

    override fun isEnabled(): Boolean {
        // This reports whether the scheduler can schedule, not the stored flag that observeEnabled
        // emits, so the two can disagree.
        return reminderScheduler.canSchedule()
    }

    override fun observeEnabled(): Flow<Boolean>{
        return settingsRepository.dailyReminderEnabled
    }


    /**
     * The flag is saved first, then every stored reminder is either cancelled or re-armed by id;
     * rows are kept in both cases.
     */
    override suspend fun setEnabled(enabled: Boolean){
        settingsRepository.setDailyReminderEnabled(enabled = enabled)
        val allReminders = reminderDao.getAllReminders()

        if(!enabled){
            allReminders.forEach { reminder ->

                reminderScheduler.cancel(reminder.id)
            }
            // Returning here keeps disabling from falling through into the re-arm loop below.
            return
        }

        allReminders.forEach { reminder ->
          scheduleReminder(reminder)

        }
    }



    override fun observeSettings(): Flow<List<Reminder>> {
        // Rows whose stored millis fail to convert are reported and dropped by mapNotNull, so one
        // bad row shortens the list instead of ending the stream.
        return reminderDao.observeAllReminders().map{
            it.mapNotNull { reminder ->
                try {
                    Reminder(
                        id = reminder.id,
                        time = timeFromMillis(time = reminder.time).toLocalTime(),
                        type = reminder.type
                    )

                } catch (e: Exception) {
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.setCustomKey("step", "Reminder Parsing to Error")
                    crashlytics.setCustomKey("ReminderID", reminder.toString())
                    crashlytics.recordException(e)
                    null
                }
            }
        }
    }

    override fun getCount(): Flow<Int> {
        return reminderDao.getCount()
    }

    override fun reScheduleReminders() {

        // This is a new scope with a SupervisorJob and no kept handle, so callers return before
        // rescheduling runs and cannot wait for or cancel it. Each row's time is swapped for its
        // type's random time, or else its stored time; the copy is only written back if it falls
        // in the past and goes through scheduleNextDay.
        CoroutineScope(
            Dispatchers.IO +
                    SupervisorJob()).launch {
            reminderDao.getAllReminders().forEach { reminder ->

                scheduleReminder(
                    reminder.copy(
                        time = reminder.type.getRandomTimeMillisOrDefault(
                            default = {
                                reminder.time
                            }
                        )
                    )
                )
            }

        }
    }

    suspend fun cancelAllAlarms() {
        val allReminders = reminderDao.getAllReminders()
        // Alarms are cancelled before the rows are cleared because the ids come from those rows;
        // clearing first would leave armed alarms with no ids left to cancel.
        allReminders.forEach { reminder ->
            reminderScheduler.cancel(reminder.id)
        }
        reminderDao.clearReminders()
    }

    suspend fun scheduleReminder(reminder: ReminderEntity) {
        val current = LocalDateTime.now(ZoneId.systemDefault())
        // The full stored date-time is compared with now. With a row at 08:00 today and now at
        // 09:30, it goes to scheduleNextDay for 08:00 tomorrow. A row at 18:00 today, or on any
        // later date, is armed as stored.
        if (timeFromMillis(reminder.time)
                .isBefore(
                    current
                )
        ) {
            scheduleNextDay(reminder = reminder)
        } else {
            reminderScheduler.schedule(reminder.id, reminder.time)
        }
    }

    suspend fun scheduleNextDay(reminder: ReminderEntity) {
        try {
            val localTime = timeFromMillis(reminder.time).toLocalTime()
            // Only the clock time survives, so a row dated several days back still lands on
            // tomorrow, not on the day after its old date.
            val tomorrowAtTime = LocalDate.now(ZoneId.systemDefault()).plusDays(1).atTime(localTime).toMillis()
            val newReminder = reminder.copy(time = tomorrowAtTime)
            // The row is rewritten with the new time so it matches the alarm, and the id is
            // unchanged.
            reminderDao.insert(newReminder)
            reminderScheduler.schedule(reminder.id, newReminder.time)
        } catch (e: Exception) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCustomKey("step", "Schedule Reminder for Next Day")
            crashlytics.setCustomKey("ReminderId", reminder.toString())
            crashlytics.recordException(e)
        }

    }

    override fun scheduleNotification(reminder: Reminder): Flow<Unit> {
        // The flow is cold: nothing is inserted until it is collected, and it emits nothing. The
        // alarm uses the id from toEntity, not the value returned by insert.
        return flow {
            val entity = reminder.toEntity()

            reminderDao.insert(entity)
            scheduleReminder(entity)

        }
    }

    override fun cancelNotification(reminder: Reminder): Flow<Unit> {
        return flow {
            // The id comes from the argument, so cancelling still works after the row is gone.
            reminderDao.deleteReminder(reminder.id)
            reminderScheduler.cancel(id = reminder.id)
        }
    }

    override fun scheduleReminder(time: LocalTime, type: NotificationType): Flow<Unit>{
        return flow {


            try {
                // Pick a date to associate with the time
                val today = LocalDate.now(ZoneId.systemDefault())
                val reminderDateTime = today.atTime(time)
                val reminder = (
                        app.data.converter.Reminder(
                            id = 0, time = reminderDateTime.toLocalTime(),
                            type = type
                        )
                        ).toEntity()
                // The row is inserted with id 0 and insert returns the stored id, which is copied
                // in so the alarm is keyed to the real row.
                val id = reminderDao.insert(reminder)

                scheduleReminder(reminder.copy(id = id.toInt()))

            } catch (e: Exception) {
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.setCustomKey("step", "Manual Reminder Setup")
                crashlytics.recordException(e)
            }

        }
    }

    override fun setInitialReminders(reminders: List<Reminder>): Flow<Unit> {
        return  flow {

            try {


                // Errors from clearing or inserting are caught, but reScheduleReminders runs in
                // its own scope, so its failures are not caught here.
                cancelAllAlarms()
                reminderDao.insertReminders(reminders.map { it.toEntity()
                })

                reScheduleReminders()


            } catch (e: Exception) {
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.setCustomKey("step", "Initial Reminder Setup")
                crashlytics.recordException(e)
            } finally {
                // Emitting in finally gives collectors exactly one Unit even when setup failed,
                // and it can arrive before rescheduling has finished.
                emit(Unit)
            }

        }
    }

    override suspend fun saveReminders(reminders: List<Reminder>) {

        try {


            // This runs the same clear, insert and re-arm sequence as setInitialReminders, without
            // a flow, and logs under the same step key.
            cancelAllAlarms()
            reminderDao.insertReminders(reminders.map { it.toEntity()
            })

            reScheduleReminders()


        } catch (e: Exception) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCustomKey("step", "Initial Reminder Setup")
            crashlytics.recordException(e)
        }

    }

    override suspend fun fetchReminderSchedule(): List<NotificationType> {
        return reminderDao.getAllReminders().map { it.type }
    }

    override fun reScheduleForNextDay(value: Int) {
        CoroutineScope(
            Dispatchers.IO +
                    SupervisorJob()).launch {
            // If findPage finds no row, nothing is logged or scheduled.
            reminderDao.findPage( value)?.also { reminderEntity ->

                val current = LocalDateTime.now(ZoneId.systemDefault())

                analytics.logEvent(AnalyticsEvent.NOTIFICATIONS_OPENED,
                    mapOf(
                        "type" to reminderEntity.type.logName,
                        "category" to NotificationCategory.CREATE_CHECK_IN.categoryId,
                        "notif_time" to current.formatDateTime("d:h:mm")
                    )
                )

                // The reminder always moves to the next day, even when today's time has not passed
                // yet, taking a fresh random time when its type has one.
                val newReminder = reminderEntity.copy(
                    time = reminderEntity.type.getRandomTimeMillisOrDefault(
                        default = {
                            reminderEntity.time
                        }
                    )
                )
                scheduleNextDay(reminder = newReminder)
            }
        }



    }

    override fun updateReminder(reminder: Reminder): Flow<Unit> = flow {
        try {
            val reminderType = reminder.type
            val timeOfDay = reminder.time
            val todayDate = LocalDate.now(ZoneId.systemDefault())
            val reminderTime = timeOfDay.atDate(todayDate)
            // The standard time is only computed when the type needs a default
            val randomTimeMillis = reminderType.getRandomTimeMillisOrDefault {
                DateArrayUtils.toEpochMillis(reminderTime)
            }
            // The mapped time is replaced by the random or computed millis, and that value is then
            // both stored and scheduled.
            val entity = ReminderMapper.toEntity(reminder).copy(time = randomTimeMillis)
            reminderDao.insert(entity)

            scheduleReminder(entity)
        } catch (e: Exception) {
            val crashReporter = FirebaseCrashlytics.getInstance()
            crashReporter.setCustomKey("step", "Update Reminder")
            crashReporter.setCustomKey("reminder", reminder.toString())
            crashReporter.recordException(e)
        } finally {
            // As in setInitialReminders, one Unit is always emitted, whether or not the update
            // succeeded.
            emit(Unit)
        }
    }

}
