/*
 * Sets the package name that identifies the app a DataOrigin builder describes.
 */
package app.health.aggregate;

import android.health.connect.datatypes.DataOrigin;

public final class DataOriginPackageHelper {
    public static void setPackageName(DataOrigin.Builder builder, String packageName) {
        builder.setPackageName(packageName);
    }
}
