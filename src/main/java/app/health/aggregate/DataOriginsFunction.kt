/*
 * Wraps an aggregate response as a function that returns the data origins the response reports for
 * an aggregation type.
 */
package app.health.aggregate

import android.health.connect.AggregateRecordsResponse
import android.health.connect.datatypes.AggregationType

internal class DataOriginsFunction(
    private val response: AggregateRecordsResponse<Any>
) : (AggregationType<Any>) -> Any? {
    override fun invoke(metric: AggregationType<Any>): Any? =
        response.getDataOrigins(metric)
}
