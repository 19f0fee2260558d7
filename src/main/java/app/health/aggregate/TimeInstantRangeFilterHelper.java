/*
 * Creates an empty builder for a Health Connect time range bounded by Instant values; the start
 * and end are set on it afterwards.
 */
package app.health.aggregate;

import android.health.connect.TimeInstantRangeFilter;

public final class TimeInstantRangeFilterHelper {
    public static TimeInstantRangeFilter.Builder createTimeInstantRangeFilterBuilder() {
        return new TimeInstantRangeFilter.Builder();
    }
}
