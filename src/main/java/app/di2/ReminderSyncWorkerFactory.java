/*
 * Creates ReminderSyncWorker instances for WorkManager's Hilt integration. Each create call pulls
 * the reminder repository from the AppComponent reached through the held SwitchingProvider.
 */
package app.di2;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.lanmenia.telviren.worker.ReminderSyncWorker;

public final class ReminderSyncWorkerFactory implements WorkerAssistedFactory {

    public final AppComponent.SwitchingProvider provider;

    public ReminderSyncWorkerFactory(AppComponent.SwitchingProvider provider) {
        this.provider = provider;
    }

    @Override
    public final ListenableWorker create(Context context, WorkerParameters workerParameters) {
        // get() is called on every create, so each worker receives whatever the provider returns
        // at that moment.
        return new ReminderSyncWorker(provider.appComponent.reminderRepository.get(), context, workerParameters);
    }
}
