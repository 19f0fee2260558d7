/*
 * Cancels the reminder's alarm, then deletes its row, and emits one Unit once both are done.
 */
package app.repository

import app.data.converter.Reminder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ReminderRepositoryImp.deleteReminder(reminder: Reminder): Flow<Unit> = flow<Unit> {
    reminderScheduler.cancelAlarm(reminder.id)
    reminderDao.deleteReminder(reminder.id)
    emit(Unit)
}
