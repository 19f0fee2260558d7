/*
 * Handles a date picked on one of two screens, chosen by caseIndex. Case 0 sets the check-in time
 * on the check-in view model and records an analytics event. Any other index records the tapped
 * day on the analysis view model and opens the check-ins list for that one day.
 */
package app.ixmeren

import analytics.AnalyticsEvent
import flags.Flags
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel
import app.checkins2.CheckInsListRoute

class SelectionHandler(
    private val caseIndex: Int,
    private val viewModel: Any
) : (Any?) -> Any? {
    /**
     * The selection and the receiver must match the case: a LocalDateTime with the check-in view
     * model for 0, a LocalDate with the analysis view model otherwise, or a cast throws.
     */
    override fun invoke(selection: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val it0 = selection as LocalDateTime
                val viewModel0 = viewModel as IxmeRenViewModel
                viewModel0.checkInTime.update { it0 }
                viewModel0.analytics.track(AnalyticsEvent.CHECK_IN_TIME_UPDATED, null)
            }
            else -> {
                val selectedDate = selection as LocalDate
                val viewModel0 = viewModel as AnalyzeViewModel
                val properties = viewModel0.eventProperties().toMutableMap()
                properties["date"] = selectedDate.toString()
                viewModel0.analytics.track(AnalyticsEvent.ANALYSE_DAY_TAPPED, properties)
                // Position of the currently selected period within the available periods
                val index = viewModel0.groupMoodsByCategory.state.value.indexOf(viewModel0.selectedPeriod.value)
                // indexOf gives -1 when the selected period is not in the list, and that -1 is
                // stored unchanged.
                viewModel0.selectedIntervalIndex.update { index }
                // The start and end dates are the same day, so the list covers exactly one date.
                // The header shows the abbreviated month name and day number in the default
                // locale.
                viewModel0.navigateTo(
                    CheckInsListRoute.buildRoute(
                        startDate = selectedDate.toString(),
                        endDate = selectedDate.toString(),
                        headerTitle = selectedDate.format(DateTimeFormatter.ofPattern("MMM d", Locale.getDefault())),
                        analysTimeRange = viewModel0.interval.value,
                        flags = viewModel0.whatTags.state.value as Flags
                    ),
                    false
                )
            }
        }
        return Unit
    }
}
