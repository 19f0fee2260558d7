/*
 * Thin wrapper over the PackageManager of a stored Context. It looks up application and package
 * info, and it tells whether the current binder caller is an instant app.
 */
package app.pkg;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public final class PackageInfoProvider {
    public final Context context;

    public PackageInfoProvider(Context context) {
        this.context = context;
    }

    @ResultIgnorabilityUnspecified
    public final ApplicationInfo queryApplicationInfo(int i, String str) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(str, i);
    }

    @ResultIgnorabilityUnspecified
    public final PackageInfo queryPackageInfo(int i, String str) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(str, i);
    }

    public final boolean isCallerInstantApp() {
        boolean isInstantApp;
        // A call from our own process checks this app; otherwise the calling package is checked.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            isInstantApp = ColorUtils.isInstantApp(this.context);
        } else {
            Context context = this.context;
            PackageManager packageManager = context.getPackageManager();
            String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            // getNameForUid can return null for an unknown uid, and that case is reported as not
            // an instant app.
            isInstantApp = nameForUid != null ? packageManager.isInstantApp(nameForUid) : false;
        }
        return isInstantApp;
    }
}
