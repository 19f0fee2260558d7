package app.broadcast;

import org.lanmenia.telviren.broadcasts.RescheduleAlarmsBroadcastReceiver;

/**
 * Injects the dependencies of a RescheduleAlarmsBroadcastReceiver.
 */
public interface RescheduleAlarmsInjector {
    /**
     * Called at most once per receiver instance, from RescheduleAlarmsReceiverBase under its lock.
     */
    void inject(RescheduleAlarmsBroadcastReceiver broadcastReceiver);
}
