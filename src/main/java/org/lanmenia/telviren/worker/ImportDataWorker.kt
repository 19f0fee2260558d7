/*
 * Runs a data import as background work and shows its progress in one notification. doWork
 * collects the repository's progress flow on an IO scope and suspends until the flow completes,
 * then resumes with success or failure. Each stage hands the shared notificationBuilder to a
 * configurer. configureNotification then rebuilds the notification and reposts it under one fixed
 * id, so each update replaces the last.
 */
package org.lanmenia.telviren.worker

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.work.internal.ImportNotificationConfigurer
import app.work.internal.ImportNotificationStateUpdater
import app.work.internal.ImportProgressUpdater
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.suspendCancellableCoroutine
import app.importdata.ImportProgress as ImportDataProgress
import app.importdata.ImportDataSource
import app.share.hasNotificationPermission
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ImportDataWorker @AssistedInject constructor(
    private val importDataRepository: ImportDataSource,
    @Assisted private val context: Context,
    @Assisted workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    // Low priority, alerts only once and is not cancelled on tap
    val notificationBuilder =
        NotificationCompat.Builder(context, "org.example.telviren.IMPORT_DATA").apply {
            setSmallIcon(2131232304)
            setContentTitle(context.getString(2131821647))
            setPriority(-1)
            setOnlyAlertOnce(true)
            setAutoCancel(false)
        }

    override suspend fun doWork(): Result = suspendCancellableCoroutine { continuation ->
        configureNotification { ImportNotificationConfigurer(this, 0)(it) }
        val syncJob = importDataRepository.persistInMemoryData()
            .onStart {
                configureNotification { ImportNotificationConfigurer(this@ImportDataWorker, 0)(it) }
            }
            .onEach(::updateNotificationProgress)
            .onCompletion { error ->
                val completed = error == null
                configureNotification(ImportNotificationStateUpdater(completed, this@ImportDataWorker))
                // Any error ends the work as Result.failure, whatever its type, rather than asking
                // for a retry.
                if (error != null) {
                    continuation.resume(Result.failure())
                } else {
                    continuation.resume(Result.success())
                }
            }
            .launchIn(CoroutineScope(Dispatchers.IO))
        // Stopping the work cancels the collecting job, which would otherwise keep running in its
        // own IO scope.
        continuation.invokeOnCancellation { syncJob.cancel() }
    }

    /**
     * This is called for each emitted progress value, so the notification is reposted once per
     * emission.
     */
    private fun updateNotificationProgress(progress: ImportDataProgress) {
        configureNotification(ImportProgressUpdater(this, progress))
    }

    /**
     * The configurer always runs. Only the post is skipped when notification permission is
     * missing, so the builder still changes.
     */
    private fun configureNotification(configure: (NotificationManagerCompat) -> Unit) {
        with(context) {
            val notificationManager = NotificationManagerCompat.from(this)
            configure(notificationManager)
            if (hasNotificationPermission()) {
                val notification = notificationBuilder.build()
                notificationManager.notify(1013, notification)
            }
        }
    }

}
