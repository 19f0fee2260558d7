/*
 * Injection waits for onReceive because only there is a Context available to reach the generated
 * Hilt component; a volatile flag with double-checked locking stops concurrent first calls from
 * injecting twice.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import org.lanmenia.telviren.broadcasts.PinWidgetBroadcastReceiver;

/**
 * Base class for the PinWidgetBroadcastReceiver; its dependencies are injected once, on the first
 * call to onReceive().
 */
public abstract class PinWidgetReceiverBase extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object lock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (lock) {
                // Second check under the lock: a thread that waited here sees the flag already set
                // and skips injection.
                if (!injected) {
                    ((PinWidgetInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .inject((PinWidgetBroadcastReceiver) this);
                    injected = true;
                }
            }
        }
    }
}
