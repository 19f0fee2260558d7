/*
 * Creates ResearchSyncWorker instances for WorkManager's Hilt integration. Each create call pulls
 * the survey and wellbeing repositories from the AppComponent reached through the held
 * SwitchingProvider.
 */
package app.di2;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.lanmenia.telviren.worker.ResearchSyncWorker;

public final class ResearchSyncWorkerFactory implements WorkerAssistedFactory {

    public final AppComponent.SwitchingProvider provider;

    public ResearchSyncWorkerFactory(AppComponent.SwitchingProvider provider) {
        this.provider = provider;
    }

    @Override
    public final ListenableWorker create(Context context, WorkerParameters workerParameters) {
        // Both repositories are fetched on each call, and their order must match the worker
        // constructor's parameters.
        return new ResearchSyncWorker(provider.appComponent.surveyRepository.get(),
                provider.appComponent.wellbeingRepository.get(), context, workerParameters);
    }
}
