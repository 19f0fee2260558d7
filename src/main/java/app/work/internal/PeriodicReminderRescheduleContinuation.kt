/*
 * Builds a WorkManager periodic request for ReminderSyncWorker and enqueues it as unique work
 * through the scheduler's WorkManager. WorkScheduler.syncPeriodicReminderWorker creates it and
 * awaits it as a suspend function.
 */
package app.work.internal

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import org.lanmenia.telviren.worker.ReminderSyncWorker
import kotlinx.coroutines.CoroutineScope

/**
 * Enqueues the periodic reminder sync work (every 12 hours, 5 minutes flex) under the
 * "PeriodicReminderSyncWorker" name.
 */
class PeriodicReminderRescheduleContinuation(
    val scheduler: WorkScheduler,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repeatIntervalTimeUnit = TimeUnit.HOURS
        val inputValues = HashMap<String, Any?>()
        // No network type is required and every boolean requirement is false.
        val constraints = Constraints(
            NetworkType.NOT_REQUIRED,
            false,
            false,
            false,
            false,
            -1L,
            -1L,
            LinkedHashSet<Nothing>().toSet(),
        )
        val flexIntervalTimeUnit = TimeUnit.MILLISECONDS
        val builder = PeriodicWorkRequest.Builder(ReminderSyncWorker::class.java, 12L, repeatIntervalTimeUnit, 300000L, flexIntervalTimeUnit)
        
        builder.setConstraints(constraints)
        builder.addTag("PeriodicReminderSyncWorker")
        // The input data is built from an empty map, so the worker receives no keys.
        val inputData = Data.Builder().putAll(inputValues).build()
        
        builder.setInputData(inputData)
        val request = builder.build()
        // UPDATE updates any existing work of this name instead of enqueuing a second one, so
        // calling this again creates no duplicate.
        scheduler.workManager.enqueueUniquePeriodicWork("PeriodicReminderSyncWorker", ExistingPeriodicWorkPolicy.UPDATE, request)
    }
}
