package app.di2;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.lanmenia.telviren.worker.ReminderSyncWorker;

public final class ReminderSyncWorkerFactory implements c4.b_2 {

    public final AppComponent.SwitchingProvider provider;

    public ReminderSyncWorkerFactory(AppComponent.SwitchingProvider provider) {
        this.provider = provider;
    }

    @Override
    public final ListenableWorker a(Context context, WorkerParameters workerParameters) {
        return new ReminderSyncWorker(provider.appComponent.reminderRepository.get(), context, workerParameters);
    }
}
