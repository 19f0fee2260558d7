/*
 * Builds each ImportDataWorker for a Hilt-aware WorkManager factory, passing the import repository
 * taken from the application component together with the context and parameters WorkManager
 * supplies.
 */
package app.di2;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.lanmenia.telviren.worker.ImportDataWorker;

public final class ImportDataWorkerFactory implements WorkerAssistedFactory {

    public final AppComponent.SwitchingProvider provider;

    public ImportDataWorkerFactory(AppComponent.SwitchingProvider provider) {
        this.provider = provider;
    }

    @Override
    public final ListenableWorker create(Context context, WorkerParameters workerParameters) {
        // The repository provider is read on every create call, so each worker gets whatever the
        // provider returns at that moment.
        return new ImportDataWorker(provider.appComponent.importDataRepositoryProvider.get(), context, workerParameters);
    }
}
