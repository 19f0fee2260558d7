/*
 * Runnable that asks the connected measurement service for the user properties of a package and
 * property name and converts the result with PropertyBundles.toBundle. It then hands a Bundle to
 * the zzdg callback through the client's utils, whether or not the fetch succeeded.
 */
package app.events;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzdg;

public final class UserPropertiesFetcher implements Runnable {

    public final ServiceClient service;
    public final String packageName;
    public final String propertyName;
    public final AppInfo filter;
    public final boolean includeInternal;
    public final zzdg callback;

    public UserPropertiesFetcher(ServiceClient service, String packageName, String propertyName, AppInfo filter, boolean includeInternal, zzdg callback) {
        this.packageName = packageName;
        this.propertyName = propertyName;
        this.filter = filter;
        this.includeInternal = includeInternal;
        this.callback = callback;
        this.service = service;
    }

    @Override
    public final void run() {
        // Starts empty, so the callback still receives an empty bundle when the client is not
        // connected or the remote call throws RemoteException.
        Bundle bundle = new Bundle();
        try {
            ServiceClient service = this.service;
            MeasurementService remote = service.service;
            String str = this.propertyName;
            if (remote == null) {
                service.getLogger().error.log("Failed to get user properties; not connected to service", this.packageName, str);
            } else {
                bundle = PropertyBundles.toBundle(remote.getUserProperties(this.packageName, str, this.includeInternal, this.filter));
                this.service.recordActivity();
            }
        } catch (RemoteException e) {
            this.service.getLogger().error.log("Failed to get user properties; remote exception", this.packageName, e);
        } finally {
            // Sent in finally, so the callback is answered even if another exception escapes; that
            // exception still propagates after the send.
            this.service.getUtils().sendBundle(this.callback, bundle);
        }
    }
}
