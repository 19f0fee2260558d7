/*
 * Creates ShareCheckInSyncWorker instances for WorkManager's Hilt integration, taking seven
 * dependencies from the AppComponent reached through the held SwitchingProvider.
 */
package app.di2;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.lanmenia.telviren.worker.ShareCheckInSyncWorker;

public final class ShareCheckInSyncWorkerFactory implements WorkerAssistedFactory {

    public final AppComponent.SwitchingProvider provider;

    public ShareCheckInSyncWorkerFactory(AppComponent.SwitchingProvider provider) {
        this.provider = provider;
    }

    @Override
    public final ListenableWorker create(Context context, WorkerParameters workerParameters) {
        // Six dependencies come from provider get() calls, while the settings helper is built
        // fresh on each call by AppComponent.createSettingsHelper. The argument order must match
        // the worker constructor, and the context and parameters go last.
        return new ShareCheckInSyncWorker(provider.appComponent.sessionRepository.get(),
                provider.appComponent.groupRepository.get(),
                AppComponent.createSettingsHelper(provider.appComponent),
                provider.appComponent.authUserService.get(),
                provider.appComponent.customTagRepository.get(),
                provider.appComponent.moodRepository.get(),
                provider.appComponent.analytics.get(),
                context, workerParameters);
    }
}
