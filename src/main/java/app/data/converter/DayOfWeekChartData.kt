/*
 * Carries one weekday's check-in and mood totals and its stacked bars into ZennoLinData, and maps
 * the weekday to its filter.
 */
package app.data.converter

import java.time.DayOfWeek

data class DayOfWeekChartData(
    val dayOfWeek: DayOfWeek,
    val totalCheckIns: Int,
    val totalMoods: Int,
    val stackedBars: ArrayList<StackedBarInfo>
) : ZennoLinData(stackedBars,totalCheckIns, totalMoods) {

    override fun getType(): TimeOfFilter =
        dayOfWeek.toWeekdayFilter()

}
