package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import org.lanmenia.telviren.broadcasts.ExactAlarmBroadcastReceiver;

/**
 * Base class for the BroadcastReceiver implementation where injection happens on onReceive(). This
 * way, we get the Context which is necessary for Dependency Injection.
 * Here we also check if we already injected the object to make sure we don't do some additional
 * duplicate injection.
 */
public abstract class ExactAlarmReceiverBase extends BroadcastReceiver {
    /**
     * Volatile so the unlocked first check sees a true written under the lock by another thread.
     * Once it is true, later broadcasts skip injection.
     */
    public volatile boolean injected = false;
    public final Object lock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (lock) {
                // Checked again under the lock so that two concurrent first broadcasts inject only
                // once.
                if (!injected) {
                    ((ExactAlarmInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .inject((ExactAlarmBroadcastReceiver) this);
                    injected = true;
                }
            }
        }
    }
}
