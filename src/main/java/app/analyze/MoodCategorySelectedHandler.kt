package app.analyze

import app.data.converter.moodFilterOf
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
        val labelsSep = receiver.wellbeingSurveys.value.suffix
        val intervals = Ma.v_2.k0(receiver.filteredCheckIns.value)
        // If no bound equals idx, position is -1, the lookup below uses -2, and prevEnd may be
        // null.
        val position = intervals.indexOfFirst { it.upperBound == idx }
        val prevEnd = Ma.v_2.R(position - 1, intervals)?.upperBound
        // When prevEnd exists and differs from idx, the label is a range. With suffix "x", prevEnd
        // 3 and idx 7 give "4x - 7x". Otherwise the label is just "7x".
        val trendLabel = if (prevEnd == null || prevEnd != idx) (if (prevEnd != null) "${prevEnd + 1}$labelsSep - $idx$labelsSep" else "$idx$labelsSep") else "$idx$labelsSep"
        val startDateString = receiver.dateRange.value?.startDate?.toString()
        val endDateString = receiver.dateRange.value?.endDate?.toString()
        // A missing previous bound is passed on as Int.MIN_VALUE.
        val route = CheckInsListRoute.createRoute(CheckInsListRoute.instance, startDateString, endDateString, trendLabel, null, null, null, null, null, moodFilterOf(category), receiver.interval.value, null, null, prevEnd ?: Int.MIN_VALUE, idx, 3320)
        receiver.navigate(route, false)
    }
}
