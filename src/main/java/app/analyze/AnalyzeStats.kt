package app.analyze

import app.data.converter.HealthFilter
import app.data.converter.StackedBarInfo
import app.data.converter.ZennoLinData
import app.zalbenor.MoodCategoryUtils
import data.AnalyzeCategory
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel

/**
 * One bar of the analyze tab's sleep / exercise / steps charts: the check-ins whose health value
 * lies in [category]'s range, their moods stacked by quadrant.
 */
data class CategoryChartData(
    val category: AnalyzeCategory,
    val totalCheckIns: Int,
    val totalMoods: Int,
    val stackedBars: List<StackedBarInfo>,
)

// StatsUpdateJob's names of HealthFilter's sleep and exercise ranges
internal fun HealthFilter.Companion.sleepRanges(): List<HealthFilter> = sleepFilters()
internal fun HealthFilter.Companion.exerciseRanges(): List<HealthFilter> = exerciseFilters()

/** The moods of [checkIns] counted per quadrant, turned into chart data by [mapStats]. */
internal fun groupMoodsByCategory(
    checkIns: List<CheckInAndDetails>?,
    mapStats: (List<*>, List<*>) -> Any,
): ZennoLinData = AnalyzeViewModel.groupMoodsByCategory(checkIns) { moods, counts -> mapStats(moods, counts) as ZennoLinData }

/** One bar a range of [ranges], in their order; a range without check-ins gives an empty bar. */
internal fun buildSummaries(
    ranges: List<AnalyzeCategory>,
    groupedByRange: Map<IntRange, List<CheckInAndDetails>>,
): List<CategoryChartData> = ranges.map { category ->
    val checkIns = groupedByRange[category.range].orEmpty()
    val moods = checkIns.flatMap { it.listMoods }
    CategoryChartData(
        category,
        checkIns.size,
        moods.size,
        moods.groupingBy { it.moodCategory }.eachCount().entries.sortedByDescending { it.key.sortValue }
            .map { StackedBarInfo(MoodCategoryUtils.accentColor(it.key).value.toLong(), it.value) },
    )
}
