/*
 * Creates an empty DataOrigin builder; its package name is set separately.
 */
package app.health.aggregate;

import android.health.connect.datatypes.DataOrigin;

public final class DataOriginHelper {
    public static DataOrigin.Builder createDataOriginBuilder() {
        return new DataOrigin.Builder();
    }
}
