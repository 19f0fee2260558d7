package app.broadcast;

import org.lanmenia.telviren.broadcasts.ExactAlarmBroadcastReceiver;

/**
 * Injects the dependencies of an ExactAlarmBroadcastReceiver.
 */
public interface ExactAlarmInjector {
    /**
     * Called at most once per receiver instance, from ExactAlarmReceiverBase.onReceive while
     * holding its lock.
     */
    void inject(ExactAlarmBroadcastReceiver broadcastReceiver);
}
