package org.lanmenia.telviren.worker

import android.content.Context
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
import org.lanmenia.telviren.repository.importdata.ImportDataProgress
import app.importdata.ImportDataSource
import permissions.hasNotificationPermission
import rc.F_2
import rc.U_2
import s2.s_2
import s2.w_2

class ImportDataWorker @AssistedInject constructor(
    private val importDataRepository: ImportDataSource,
    @Assisted private val context: Context,
    @Assisted workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    // Low priority, alerts only once and is not cancelled on tap
    private val notificationBuilder =
        s_2(context, "org.example.telviren.IMPORT_DATA").apply {
            D.icon = 2131232304
            e = s_2.c(context.getString(2131821647))
            j = -1
            f(8, true)
            f(16, false)
        }

    /**
     * Suspends until the import flow finishes. Success is returned only when it completes without
     * an error.
     */
    override suspend fun f(): Result = suspendCancellableCoroutine { continuation ->
        configureNotification(ImportNotificationConfigurer(this, 0))
        val syncJob = importDataRepository.importData()
            .onStart {
                configureNotification(ImportNotificationConfigurer(this@ImportDataWorker, 0))
            }
            .onEach(::updateNotificationProgress)
            .onCompletion { error ->
                val completed = error == null
                // The final notification state is applied for both outcomes before the worker
                // resumes.
                configureNotification(ImportNotificationStateUpdater(completed, this@ImportDataWorker))
                if (error != null) {
                    continuation.resume(Result.failure())
                } else {
                    continuation.resume(Result.success())
                }
            }
            .launchIn(F_2.a(U_2.b))
        continuation.invokeOnCancellation { syncJob.cancel() }
    }

    private fun updateNotificationProgress(progress: ImportDataProgress) {
        configureNotification(ImportProgressUpdater(this, progress))
    }

    private fun configureNotification(configure: (w_2) -> Unit) {
        with(context) {
            val notificationManager = w_2(this)
            configure(notificationManager)
            // The builder is updated on every call but only posted with permission. The fixed ID
            // 1013 makes each post replace the last.
            if (hasNotificationPermission()) {
                val notification = notificationBuilder.b()
                notificationManager.a(1013, notification)
            }
        }
    }

}
