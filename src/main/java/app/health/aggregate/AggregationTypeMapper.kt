/*
 * Resolves an AggregateMetric to its platform AggregationType by looking it up in nine category
 * maps in order. The first map holding the metric wins, and a metric in no map throws
 * IllegalArgumentException naming its metricKey.
 */
package app.health.aggregate

import android.health.connect.datatypes.AggregationType

/**
 * The unchecked cast widens whichever type is found to AggregationType<Any>.
 */
@Suppress("UNCHECKED_CAST")
fun AggregateMetric<out Any>.toAggregationType(): AggregationType<Any> =
    (AggregationMetricsMap.floorsMetrics[this]
        ?: AggregationMetricsMap.durationMetrics[this]
        ?: AggregationMetricsMap.caloriesMetrics[this]
        ?: AggregationMetricsMap.distanceMetrics[this]
        ?: AggregationMetricsMap.heartRateMetrics[this]
        ?: AggregationMetricsMap.nutritionMetrics[this]
        ?: AggregationMetricsMap.weightMetrics[this]
        ?: AggregationMetricsMap.powerMetrics[this]
        ?: AggregationMetricsMap.hydrationMetrics[this]
        ?: throw IllegalArgumentException("Unsupported aggregation type $metricKey")) as AggregationType<Any>
