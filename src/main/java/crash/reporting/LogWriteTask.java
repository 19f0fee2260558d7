/*
 * Writes one message with its timestamp to the session log writer when called, unless a crash
 * handler exists and reports that it is already handling a crash.
 */
package crash.reporting;

import java.util.concurrent.Callable;

public final class LogWriteTask implements Callable {

    public final ActivityDefaults controller;
    public final long timestamp;
    public final String message;

    public LogWriteTask(ActivityDefaults controller, long timestamp, String message) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public final Object call() {
        ActivityDefaults defaults = this.controller;
        CrashHandler crashHandler = defaults.crashHandler;
        // A null crash handler counts as not handling a crash, so the message is still written.
        if (crashHandler == null || !crashHandler.handlingCrash.get()) {
            defaults.sessionLog.writer.writeToLog(this.message, this.timestamp);
        }
        return null;
    }
}
