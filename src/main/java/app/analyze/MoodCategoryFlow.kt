/*
 * Narrows each emitted list of check-ins to those with a mood in the filter's mood category, using
 * the list and filter paired upstream by a MergedFlow. The private collector splits each pair and
 * may rewrite the moods through the filter. A lone second mood moves into the first slot before
 * the matching entries are kept.
 */
package app.analyze

import app.data.converter.ColorFilter
import obvavia.MergedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

/**
 * Flow that filters check-ins by the mood category of the paired ColorFilter.
 * Unless the filter is NONE, first/second moods are first replaced by the filtered ones.
 */
class MoodCategoryFlow(
    private val source: MergedFlow
) : Flow<List<CheckInAndDetails>> {

    override suspend fun collect(target: FlowCollector<List<CheckInAndDetails>>) {
        source.collect(MoodCategoryFilterCollector(target))
    }

    private class MoodCategoryFilterCollector(
        private val target: FlowCollector<List<CheckInAndDetails>>
    ) : FlowCollector<Pair<List<CheckInAndDetails>, ColorFilter>> {
        override suspend fun emit(value: Pair<List<CheckInAndDetails>, ColorFilter>) {
            val values = value.first
            val filter = value.second
            val category = filter.moodCategory

            // A filter with no mood category passes the list through unchanged, with no rewriting
            // and no filtering.
            val result = if (category != null) {
                values.map { details ->
                    val first = if (filter !== ColorFilter.NONE) details.filterFirstMood(filter) else details.mood
                    val second = if (filter !== ColorFilter.NONE) details.filterSecondMood(filter) else details.secondMood

                    when {
                        // When first is null and second is not, second becomes mood and secondMood
                        // is cleared. In every other case only secondMood is replaced.
                        first != null || second == null -> details.copy(secondMood = second)
                        else -> details.copy(mood = second, secondMood = null)
                    }
                }.filter { details ->
                    details.mood.moodCategory === category ||
                    details.secondMood?.moodCategory === category
                }
            } else values
            target.emit(result)
        }
    }
}
