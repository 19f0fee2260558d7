/*
 * Implements BackgroundTasks on top of WorkManager, which it obtains once from the application
 * context. Each sync method creates a continuation bound to this scheduler and awaits it directly,
 * passing appScope as its argument.
 */
package app.work.internal

import androidx.work.WorkManager
import app.di2.InjectedApplication
import background.BackgroundTasks
import kotlinx.coroutines.CoroutineScope

class WorkScheduler(
    context: InjectedApplication,
    val appScope: CoroutineScope,
) : BackgroundTasks {
    val workManager: WorkManager = WorkManager.getInstance(context)

    override val scope: CoroutineScope get() = appScope

    override suspend fun syncPeriodicReminderWorker() = PeriodicReminderRescheduleContinuation(this).invoke(appScope)

    @Suppress("UNCHECKED_CAST")
    override suspend fun syncResearchSyncWorker() =
        (ResearchSyncEnqueuer(this, null) as suspend (CoroutineScope) -> Unit).invoke(appScope)
}
