/*
 * Opens the check-in list for one temperature band of the chart, filtered by the tapped mood
 * category's colour, the current interval and the band's temperature bounds.
 */
package app.analyze

import app.data.converter.toColor
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel
import org.lanmenia.telviren.ui.mood.MoodCategory
import app.checkins2.CheckInsListRoute

class MoodCategorySelectedHandler(
    private val receiver: AnalyzeViewModel,
) : Function2<Int, MoodCategory, Unit> {
    override fun invoke(
        idx: Int,
        category: MoodCategory,
    ) {
        val labelsSep = receiver.temperatureUnit.value.unitSymbol
        val intervals = receiver.temperatureChartData.value.reversed()
        val position = intervals.indexOfFirst { it.upperBound == idx }
        val prevEnd = intervals.getOrNull(position - 1)?.upperBound
        // prevEnd is the upper bound listed just before idx in the reversed data. With bounds 10
        // then 20 and idx 20, the label reads 11 to 20, each number followed by the unit symbol.
        // With no earlier band, or when idx is not found, only idx is shown.
        val trendLabel = if (prevEnd == null || prevEnd != idx) (if (prevEnd != null) "${prevEnd + 1}$labelsSep - $idx$labelsSep" else "$idx$labelsSep") else "$idx$labelsSep"
        val startDateString = receiver.dateRange.value?.startDate?.toString()
        val endDateString = receiver.dateRange.value?.endDate?.toString()
        // The start filter gets prevEnd itself, or Int.MIN_VALUE when there is none, so the first
        // band has no lower limit.
        val route = CheckInsListRoute.buildRoute(startDateString, endDateString, trendLabel, queryColor = category.toColor(), queryInterval = receiver.interval.value, queryTemperatureStartFilter = prevEnd ?: Int.MIN_VALUE, queryTemperatureEndFilter = idx)
        receiver.navigateTo(route, false)
    }
}
