/*
 * Persists a non-fatal throwable for the current session through the report coordinator, tagged
 * with the type "error", its thread and a time in seconds. Nothing is written while a crash
 * handler is handling a crash, or when no session is open.
 */
package crash.reporting;

import android.util.Log;

public final class NonFatalEventWriter implements Runnable {
    public final ActivityDefaults controller;
    public final long timestamp;
    public final Throwable throwable;
    public final Thread thread;

    public NonFatalEventWriter(ActivityDefaults controller, long timestamp, Throwable throwable, Thread thread) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.throwable = throwable;
        this.thread = thread;
    }

    @Override
    public final void run() {
        ActivityDefaults defaults = this.controller;
        CrashHandler runnable = defaults.crashHandler;
        if (runnable == null || !runnable.handlingCrash.get()) {
            long timestampMillis = this.timestamp;
            // Integer division truncates milliseconds to whole seconds, so 1,500 ms becomes 1.
            long seconds = timestampMillis / 1000;
            String sessionId = defaults.currentSessionId();
            if (sessionId == null) {
                Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                return;
            }
            // getClass throws a NullPointerException if the coordinator is null, before anything
            // is logged.
            defaults.reportCoordinator.getClass();
            String str = "Persisting non-fatal event for session " + sessionId;
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", str, null);
            }
            defaults.reportCoordinator.persistEvent(this.throwable, this.thread, sessionId, "error", seconds, false);
        }
    }
}
