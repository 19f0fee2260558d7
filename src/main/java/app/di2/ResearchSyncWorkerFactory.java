package app.di2;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.lanmenia.telviren.worker.ResearchSyncWorker;

public final class ResearchSyncWorkerFactory implements c4.b_2 {

    public final AppComponent.SwitchingProvider provider;

    public ResearchSyncWorkerFactory(AppComponent.SwitchingProvider provider) {
        this.provider = provider;
    }

    @Override
    public final ListenableWorker a(Context context, WorkerParameters workerParameters) {
        return new ResearchSyncWorker(provider.appComponent.surveyRepository.get(),
                provider.appComponent.wellbeingRepository.get(), context, workerParameters);
    }
}
