/*
 * Turns each incoming time range into one inner flow and forwards that flow's values into the
 * given collector through FlowUtils.collectLatestInto. An all-time range builds a TimeWindowsFlow
 * from the view model's check-ins. A custom range merges the view model's check-in date flow with
 * a TimeWindowsFirstSelector.
 */
package app.analyze

import app.data.converter.AllTimeRange
import app.data.converter.CustomTimeRange
import app.data.converter.HasValue
import app.mood2.FlowUtils
import obvavia.MergedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel

/**
 * flatMapLatest transform that branches on AllTimeRange vs CustomTimeRange.
 * All-time -> TimeWindowsFlow over the check-ins, Custom -> MergedFlow over the check-in dates.
 */
class AnalyzeFlatMapLatest(
    private val viewModel: AnalyzeViewModel
) : suspend (FlowCollector<Any?>, HasValue) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, timeRange: HasValue) {
        // The when has no else branch, so it compiles only while AllTimeRange and CustomTimeRange
        // are the only subtypes HasValue allows. A new subtype needs its own branch here.
        val flowResult: Flow<Any?> = when (timeRange) {
            is AllTimeRange -> TimeWindowsFlow(viewModel.checkIns, viewModel, timeRange)
            is CustomTimeRange -> {
                val dateFlow = viewModel.checkInDateFlow
                // This branch does not use timeRange itself: the selector gets null and the view
                // model, and the dates come from the view model's own flow.
                MergedFlow(dateFlow, TimeWindowsFirstSelector(null, viewModel), 1)
            }
        }
        FlowUtils.collectLatestInto(collector, flowResult)
    }

}
