/*
 * Obtains the generated component from the Context passed to onReceive and injects this receiver
 * through RescheduleAlarmsInjector; the cast to RescheduleAlarmsBroadcastReceiver means a subclass
 * of any other type would throw ClassCastException.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import org.lanmenia.telviren.broadcasts.RescheduleAlarmsBroadcastReceiver;

/**
 * Base class for the RescheduleAlarmsBroadcastReceiver; its dependencies are injected once, on the
 * first call to onReceive().
 */
public abstract class RescheduleAlarmsReceiverBase extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object lock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    ((RescheduleAlarmsInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .inject((RescheduleAlarmsBroadcastReceiver) this);
                    // Set only after inject returns, so an exception during injection leaves the
                    // flag false and the next onReceive tries again.
                    injected = true;
                }
            }
        }
    }
}
