/*
 * Turns each log message into a LogWriteTask stamped with milliseconds since the core's start time
 * and submits it to the worker; for a start of 1,000 and a current time of 4,500, the stamp is
 * 3,500.
 */
package crash.reporting;

import logging.LogMessageHandler;

public final class SessionLogListener implements LogMessageHandler {

    public final CrashCore sessionState;

    public SessionLogListener(CrashCore sessionState) {
        this.sessionState = sessionState;
    }

    @Override
    public final void handle(String str) {
        CrashCore sessionState = this.sessionState;
        sessionState.getClass();
        long currentTimeMillis = System.currentTimeMillis() - sessionState.startTime;
        ActivityDefaults defaults = sessionState.controller;
        defaults.getClass();
        LogWriteTask task = new LogWriteTask(defaults, currentTimeMillis, str);
        defaults.worker.submit(task);
    }
}
