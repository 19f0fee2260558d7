package app.data.converter

/**
 * The analyze filter that shows the wellbeing study's surveys (one page per survey day) instead of
 * the charts of a time window ([AllTimeRange]).
 */
object CustomTimeRange : HasValue {
    /** Comes after the time windows among the filter options. */
    override fun getValue(): Int = AllTimeRange.entries.size
}
