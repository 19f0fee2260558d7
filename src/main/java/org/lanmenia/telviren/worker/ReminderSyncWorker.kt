/*
 * Background work that asks the notification settings repository to reschedule reminders and
 * reports success once that call returns; it reads no input data.
 */
package org.lanmenia.telviren.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.repository.NotificationSettingsRepository

class ReminderSyncWorker  @AssistedInject constructor(
    private val reminderRepository: NotificationSettingsRepository,
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        reminderRepository.reScheduleReminders()
        return Result.success()
    }
}
