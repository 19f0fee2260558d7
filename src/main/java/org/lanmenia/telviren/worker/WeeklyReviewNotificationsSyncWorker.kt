package org.lanmenia.telviren.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import insights.notifications.InsightsNotificationScheduler

/**
 * Weekly (from Sunday morning on): re-arms the week-in-review alarm, so the notification still
 * comes after the alarm was lost (app update, force stop).
 */
class WeeklyReviewNotificationsSyncWorker(
    private val insightsNotificationsRepository: InsightsNotificationScheduler,
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        insightsNotificationsRepository.reschedule()
        return Result.success()
    }
}
