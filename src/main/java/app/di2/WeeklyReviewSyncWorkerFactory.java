package app.di2;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.lanmenia.telviren.worker.WeeklyReviewNotificationsSyncWorker;

/**
 * Creates WeeklyReviewNotificationsSyncWorker instances for WorkManager's Hilt integration,
 * passing the profile sync service from the AppComponent reached through the held
 * SwitchingProvider.
 */
public final class WeeklyReviewSyncWorkerFactory implements WorkerAssistedFactory {

    public final AppComponent.SwitchingProvider provider;

    public WeeklyReviewSyncWorkerFactory(AppComponent.SwitchingProvider provider) {
        this.provider = provider;
    }

    @Override
    public final ListenableWorker create(Context context, WorkerParameters workerParameters) {
        // The service is fetched through get() on every create, so each worker gets the provider's
        // current instance.
        return new WeeklyReviewNotificationsSyncWorker(provider.appComponent.profileSyncService.get(), context, workerParameters);
    }
}
