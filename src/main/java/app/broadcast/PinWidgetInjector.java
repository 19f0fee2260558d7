package app.broadcast;

import org.lanmenia.telviren.broadcasts.PinWidgetBroadcastReceiver;

/**
 * Injects the dependencies of a PinWidgetBroadcastReceiver.
 */
public interface PinWidgetInjector {
    /**
     * Called at most once per receiver instance, from PinWidgetReceiverBase under its lock.
     */
    void inject(PinWidgetBroadcastReceiver broadcastReceiver);
}
