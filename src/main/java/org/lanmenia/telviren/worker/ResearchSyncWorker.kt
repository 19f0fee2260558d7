/*
 * Runs a full survey sync and then watches the wellbeing surveys, reporting WorkManager success or
 * failure when that combined flow ends. Collection runs in its own IO scope, so cancelling the
 * worker has to be passed on to it by hand.
 */
package org.lanmenia.telviren.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.suspendCancellableCoroutine
import org.lanmenia.telviren.repository.wellbeing.WellbeingRepository
import app.survey.sync.SurveySyncRepository

class ResearchSyncWorker(
    private val surveySyncRepository: SurveySyncRepository,
    private val wellbeingRepository: WellbeingRepository,
    context: Context,
    workerParameters: WorkerParameters
): CoroutineWorker(context, workerParameters) {

    /**
     * The result comes from onCompletion. A null cause, meaning the flow finished normally, gives
     * success, and any exception gives failure.
     */
    override suspend fun doWork(): Result = suspendCancellableCoroutine { continuation ->
        val syncStatus = surveySyncRepository.performFullSync()
        // Each status emitted by the full sync switches to a fresh observeSurveys flow and cancels
        // the previous observation.
        val syncJob = syncStatus
            .flatMapLatest { wellbeingRepository.observeSurveys() }
            .onCompletion { if (it == null) continuation.resume(Result.success()) else continuation.resume(Result.failure()) }
            .launchIn(CoroutineScope(Dispatchers.IO))
        // Stop the sync when the worker is cancelled
        continuation.invokeOnCancellation { syncJob.cancel() }
    }
}
