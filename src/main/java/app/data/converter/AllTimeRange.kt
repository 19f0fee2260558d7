package app.data.converter

/** The time windows the analyze tab groups check-ins by (the filter chips' order). */
enum class AllTimeRange {
    WEEKLY,
    MONTHLY,
    ALL_TIME;

    companion object {
        /** The windows offered to pick from. */
        val options: List<AllTimeRange> get() = entries
    }
}
