package app.di2;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.lanmenia.telviren.worker.WeeklyReviewNotificationsSyncWorker;

public final class WeeklyReviewSyncWorkerFactory implements c4.b_2 {

    public final AppComponent.SwitchingProvider provider;

    public WeeklyReviewSyncWorkerFactory(AppComponent.SwitchingProvider provider) {
        this.provider = provider;
    }

    @Override
    public final ListenableWorker a(Context context, WorkerParameters workerParameters) {
        return new WeeklyReviewNotificationsSyncWorker(provider.appComponent.profileSyncService.get(), context, workerParameters);
    }
}
