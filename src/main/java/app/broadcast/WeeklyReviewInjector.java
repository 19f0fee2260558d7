package app.broadcast;

import org.lanmenia.telviren.broadcasts.WeeklyReviewBroadcastReceiver;

/**
 * Injects the dependencies of a WeeklyReviewBroadcastReceiver.
 */
public interface WeeklyReviewInjector {
    /**
     * Called at most once per receiver instance, from WeeklyReviewReceiverBase under its lock.
     */
    void inject(WeeklyReviewBroadcastReceiver broadcastReceiver);
}
