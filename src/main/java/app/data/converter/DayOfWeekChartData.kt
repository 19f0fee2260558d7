package app.data.converter

import java.time.DayOfWeek

data class DayOfWeekChartData(
    val dayOfWeek: DayOfWeek,
    override val totalCheckIns: Int,
    override val totalMoods: Int,
    override val stackedBars: ArrayList<StackedBarInfo>
) : ZennoLinData(stackedBars,totalCheckIns, totalMoods) {

    /**
     * This is always derived from dayOfWeek and never stored separately.
     */
    override val type: TimeOfFilter
        get() = dayOfWeek.toWeekdayFilter()

}
