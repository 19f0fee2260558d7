/*
 * Runs once app settings arrive. Without settings it logs a warning and finishes with a null
 * result. With settings it prepares the pending reports, hands them to the report coordinator on
 * the given executor, then completes the reportsHandled signal.
 */
package crash.reporting;

import android.util.Log;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutorService;

import settings.Wrapper;

public final class CachedReportsContinuation implements SuccessContinuation {

    public final Registry holder;
    public final ExecutorService executor;

    public CachedReportsContinuation(Registry asyncTask, ExecutorService loadedMessages) {
        this.holder = asyncTask;
        this.executor = loadedMessages;
    }

    @Override
    public final Task then(Object o) {
        Wrapper wrapper = (Wrapper) o;
        Task task;
        if (wrapper == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            task = Tasks.forResult(null);
        } else {
            Registry registry = this.holder;

            ActivityDefaults.prepareReports(registry.continuation.outer);
            ActivityDefaults defaults = registry.continuation.outer;
            defaults.reportCoordinator.sendReports(executor, null);
            // Set only after sendReports has been called, so anything waiting on reportsHandled
            // resumes after the send has been handed off.
            defaults.reportsHandled.trySetResult(null);
            task = Tasks.forResult(null);
        }
        return task;
    }
}
