package app.data.converter

data class TimeOfDayChartData(
    val timeOfDay: TimeOfDay,
    val totalCheckIns: Int,
    val totalMoods: Int,
    private val stackedBars: ArrayList<StackedBarInfo>
) : ZennoLinData(stackedBars, totalCheckIns, totalMoods) {
    override val bars: List<StackedBarInfo>
        get() = stackedBars

    /**
     * start and end return the check-in and mood totals also passed to the superclass.
     */
    override val start: Int
        get() = totalCheckIns

    override val end: Int
        get() = totalMoods

    override val type: TimeOfFilter
        get() = timeOfDay.toTimeOfFilter()
}
