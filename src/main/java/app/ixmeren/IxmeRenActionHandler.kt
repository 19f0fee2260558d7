/*
 * Dispatches a one-argument UI callback to one of four view models, picked by the branch number
 * fixed at construction. Receiver and input are cast to the types that branch expects, so a
 * mismatched pair throws ClassCastException. Branch 0 stores text, 1 opens a nudge dialog, and 2
 * stores a frequency choice. Any other number handles an analyze chart tap: it logs the tap,
 * records the selected range index and opens a filtered check-ins list.
 */
package app.ixmeren

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import app.checkins2.CheckInsListRoute
import app.data.converter.DayOfWeekChartData
import app.data.converter.Friend
import app.data.converter.ZennoLinData
import app.data.converter.TimeOfDayChartData
import app.data.converter.toWeekdayFilter
import app.data.converter.key
import app.data.converter.label
import app.data.converter.interval
import app.data.converter.labelRes
import app.data.converter.timeRange
import app.data.converter.start
import app.data.converter.end
import org.lanmenia.telviren.screens.onboarding.step6setgoal.FrequencyType as FrequencyOption
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel
import org.lanmenia.telviren.screens.onboarding.step6setgoal.Step6SetGoalViewModel
import app.share.capitalizeFirst

class IxmeRenActionHandler(private val branch: Int, val receiver: Any) : (Any?) -> Unit {
    override fun  invoke(input: Any?) {
        when (branch) {
             0 -> {
               (receiver as IxmeRenViewModel).feelingDescriptionState.update { input as String }
            }
             1 -> {
                val handled = input as Friend
                val viewModel = receiver as FriendHomeViewModel
                // The call runs in a coroutine launched in viewModelScope, so invoke returns at
                // once and the work is cancelled if the view model is cleared.
                viewModel.viewModelScope.launch { viewModel.onOpenNudgeDialog(handled) }
            }
             2 -> {
                (receiver as Step6SetGoalViewModel).selectedFrequency.update { input as FrequencyOption }
            }
            else -> {
                val value = input as ZennoLinData
                val viewModel = receiver as AnalyzeViewModel
                // Only DayOfWeekChartData counts as a day-of-week tap; every other chart type is
                // logged as time of day.
                val isDayOfWeek = value is DayOfWeekChartData
                val event = if (isDayOfWeek) {
                    AnalyticsEvent.ANALYSE_DAY_OF_WEEK_TAPPED
                } else {
                    AnalyticsEvent.ANALYSE_TIME_OF_DAY_TAPPED
                }
                // The shared analytics properties are copied into a new mutable map before the
                // extra key is added, and a null interval label is sent as an empty string.
                val properties = viewModel.analyticsProperties().toMutableMap()
                properties[if (isDayOfWeek) "day_of_week" else "time_of_day"] = value.interval().label ?: ""
                viewModel.analytics.logEvent(event, properties)

                // Remember which date range the tapped chart belongs to
                val index = viewModel.dateRanges.value.indexOf(viewModel.selectedRange.value)
                // indexOf gives -1 when the selected range is absent from dateRanges, and -1 is
                // stored as is.
                viewModel.selectedRangeIndex.update { index }

                // With no selected range both dates are passed as null.
                val startDate = viewModel.selectedRange.value?.start?.toString()
                val endDate = viewModel.selectedRange.value?.end?.toString()
                // Any other ZennoLinData subtype throws here, after the analytics event and the
                // index update have already run.
                val displayName: String = when (value) {
                    is DayOfWeekChartData -> value.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
                    is TimeOfDayChartData -> viewModel.context.getString(value.timeOfDay.labelRes)
                    else -> throw NoWhenBranchMatchedException()
                }
                // Time bounds are filled only for time-of-day taps and the weekday key only for
                // day-of-week taps, so the other pair stays null. The title is the full localized
                // day name or label text with its first letter capitalized.
                viewModel.openRoute(
                    CheckInsListRoute.createRoute(
                        startDate = startDate,
                        endDate = endDate,
                        title = displayName.capitalizeFirst(),
                        timeStart = if (value is TimeOfDayChartData) value.timeOfDay.timeRange().start else null,
                        timeEnd = if (value is TimeOfDayChartData) value.timeOfDay.timeRange().end else null,
                        weekday = if (value is DayOfWeekChartData) value.dayOfWeek.toWeekdayFilter().key else null,
                        filter = viewModel.moodFilter.value,
                        timeRange = viewModel.timeRange.value,
                    ),
                    false
                )
            }
        }
    }
}
