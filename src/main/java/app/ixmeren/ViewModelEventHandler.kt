/*
 * Handles one-argument callbacks chosen by a fixed branch: keyboard height reports,
 * react-to-feeling dialog requests, and analyze category taps. A category tap opens a check-ins
 * list limited to the selected range, mood filter, time range and that category. Receiver and
 * input are cast to the types the branch expects.
 */
package app.ixmeren

import app.checkins2.CheckInsListRoute
import data.AnalyzeCategory
import data.titleRes
import app.data.converter.start
import app.data.converter.end
import app.data.converter.Friend
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel

class ViewModelEventHandler(private val branch: Int, val receiver: Any) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (branch) {
            0 -> {
                // Heights at or below the stored value are ignored, so the state keeps the largest
                // height seen. For example, a stored 300f followed by an input of 250f keeps 300f.
                val value = input as Float
                val state = (receiver as IxmeRenViewModel).keyboardHeightState
                val previous = state.value
                // Only ever grows
                if (value > previous) state.update { value }
            }
            1 -> {
                (receiver as FriendHomeViewModel).sendEvent(
                    FriendHomeViewModel.Event.DisplayReactToFeelingDialog(input as Friend)
                )
            }
            else -> {
                val category = input as AnalyzeCategory
                val viewModel = receiver as AnalyzeViewModel

                // Remember which date range the tapped column belongs to
                val index = viewModel.dateRanges.value.indexOf(viewModel.selectedRange.value)
                // -1 is stored when the selected range is not found in dateRanges.
                viewModel.selectedRangeIndex.update { index }

                // Both dates are null when no range is selected.
                val startDate = viewModel.selectedRange.value?.start?.toString()
                val endDate = viewModel.selectedRange.value?.end?.toString()
                // The title is the category's localized string used without capitalizing, and no
                // time-of-day or weekday bounds are passed, unlike the chart-tap handler.
                val title = viewModel.context.getString(category.titleRes)
                viewModel.openRoute(
                    CheckInsListRoute.createRoute(
                        startDate = startDate,
                        endDate = endDate,
                        title = title,
                        filter = viewModel.moodFilter.value,
                        timeRange = viewModel.timeRange.value,
                        category = category,
                    ),
                    false
                )
            }
        }
    }
}
