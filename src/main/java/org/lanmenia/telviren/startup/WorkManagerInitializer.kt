package org.lanmenia.telviren.startup

import androidx.hilt.work.HiltWorkerFactory
import dagger.hilt.EntryPoints
import android.content.Context
import androidx.startup.Initializer
import androidx.work.Configuration
import androidx.work.WorkManager
import background.BackgroundTasks
import kotlinx.coroutines.launch

/**
 * A Startup [Initializer] that initializes [WorkManager] using a custom [Configuration]
 * built with the application's worker factory, then starts syncing the periodic reminder
 * and research sync workers.
 */
class WorkManagerInitializer : Initializer<WorkManager> {

    interface WorkManagerDependencies {
        fun workerFactory(): HiltWorkerFactory
        fun appScope(): BackgroundTasks
    }

    /**
     * Initializes [WorkManager] with the worker factory from [WorkManagerDependencies].
     *
     * @param context The application context.
     * @return The initialized [WorkManager].
     */
	override fun create(context: Context): WorkManager {
		val app = context.applicationContext ?: error("Missing Application Context")
		return EntryPoints.get(app, WorkManagerDependencies::class.java).run {
			// Workers are built through this factory rather than the default one.
			val config = Configuration.Builder().apply { setWorkerFactory(workerFactory()) }.build()
			// initialize must come before getInstance, and WorkManager throws if it is initialized
			// a second time.
			WorkManager.initialize(context, config)
			val wm = WorkManager.getInstance(context)

			val reminderTasks = appScope()
			// Both syncs are launched without waiting, so create returns before either finishes.
			reminderTasks.scope.launch { reminderTasks.syncPeriodicReminderWorker() }
			val researchTasks = appScope()
			researchTasks.scope.launch { researchTasks.syncResearchSyncWorker() }

			wm
		}
	}

	override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
