/*
 * Starts a Health Connect aggregate request builder bound to the given time range filter;
 * aggregation types are added to it afterwards.
 */
package app.health.aggregate;

import android.health.connect.AggregateRecordsRequest;
import android.health.connect.TimeRangeFilter;

public final class AggregateRequestHelper {
    public static AggregateRecordsRequest.Builder createAggregateRequestBuilder(TimeRangeFilter timeRangeFilter) {
        return new AggregateRecordsRequest.Builder(timeRangeFilter);
    }
}
