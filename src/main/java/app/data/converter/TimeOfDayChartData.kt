/*
 * Chart data for one time of day, exposing its stacked bars, counts and filter through the
 * ZennoLinData overrides.
 */
package app.data.converter

data class TimeOfDayChartData(
    val timeOfDay: TimeOfDay,
    val totalCheckIns: Int,
    val totalMoods: Int,
    private val stackedBars: ArrayList<StackedBarInfo>
) : ZennoLinData(stackedBars, totalCheckIns, totalMoods) {
    override fun getBars(): List<StackedBarInfo> =
        stackedBars

    /**
     * getStart returns the check-in total and getEnd the mood total.
     */
    override fun getStart(): Int =
        totalCheckIns

    override fun getEnd(): Int =
        totalMoods

    override fun getType(): TimeOfFilter =
        timeOfDay.toTimeOfFilter()
}
