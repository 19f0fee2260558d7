/*
 * Adds one data origin to the origin filter of a Health Connect aggregate request builder.
 */
package app.health.aggregate;

import android.health.connect.AggregateRecordsRequest;
import android.health.connect.datatypes.DataOrigin;

public final class AggregateDataOriginHelper {
    public static void addDataOriginFilter(AggregateRecordsRequest.Builder builder, DataOrigin dataOrigin) {
        builder.addDataOriginsFilter(dataOrigin);
    }
}
