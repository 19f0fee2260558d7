package app.data.converter

/** The time windows the analyze tab groups check-ins by (the filter chips' order). */
enum class AllTimeRange : HasValue {
    WEEKLY,
    MONTHLY,
    ALL_TIME;

    /** The window's position among the filter chips. */
    override fun getValue(): Int = ordinal

    companion object {
        /** The windows offered to pick from. */
        val options: List<AllTimeRange> get() = entries
    }
}
