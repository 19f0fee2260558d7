/*
 * Creates an empty builder for a Health Connect time range expressed in local date-times.
 */
package app.health.aggregate;

import android.health.connect.LocalTimeRangeFilter;

public final class LocalTimeRangeFilterHelper {
    public static LocalTimeRangeFilter.Builder createLocalTimeRangeFilterBuilder() {
        return new LocalTimeRangeFilter.Builder();
    }
}
