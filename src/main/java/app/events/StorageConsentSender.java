/*
 * Runnable that sends the client's app info, built with createAppInfo(false), as storage consent
 * to the connected measurement service; the caller must set owner first.
 */
package app.events;

import android.os.RemoteException;

public final class StorageConsentSender implements Runnable {
    public ServiceClient owner;

    @Override
    public final void run() {
        ServiceClient client = this.owner;
        MeasurementService service = client.service;
        if (service == null) {
            client.getLogger().error.log("Failed to send storage consent settings to service");
        } else {
            try {
                service.sendStorageConsent(client.createAppInfo(false));
                // Activity is recorded only after a successful send; a missing connection or a
                // RemoteException only logs an error.
                client.recordActivity();
            } catch (RemoteException e) {
                client.getLogger().error.log("Failed to send storage consent settings to the service", e);
            }
        }
    }
}
