package background

import kotlinx.coroutines.CoroutineScope

/**
 * The periodic background syncs that the app starts with WorkManager, and the scope they run in.
 */
interface BackgroundTasks {
    val scope: CoroutineScope
    suspend fun syncPeriodicReminderWorker()
    suspend fun syncResearchSyncWorker()
}
