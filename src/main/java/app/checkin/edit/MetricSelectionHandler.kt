/*
 * Records which health metric was edited and keeps the chosen value. It logs one analytics event
 * per metric kind and writes the value into the view model state that MetricsUpdateAction later
 * saves.
 */
package app.checkin.edit

import analytics.AnalyticsEvent
import app.checkin.describe.MetricKind
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.screens.home.checkin.detail.edit.health.EditHealthViewModel

/** Lambda handler for EditHealthViewModel - health metric selection callback. */
class MetricSelectionHandler(
    private val receiver: EditHealthViewModel
) : Function2<Int, MetricKind, Unit> {
    override operator fun invoke(value: Int, type: MetricKind) {
        // Exercise goes to loadingState, sleep goes to errorState and steps go to retryState. Any
        // other kind is neither logged nor stored.
        when (type) {
            MetricKind.EXERCISE -> {
                receiver.log.track(AnalyticsEvent.EDIT_EXERCISE, null)
                receiver.loadingState.update { value }
            }
            MetricKind.SLEEP -> {
                receiver.log.track(AnalyticsEvent.EDIT_SLEEP, null)
                receiver.errorState.update { value }
            }
            MetricKind.STEPS -> {
                receiver.log.track(AnalyticsEvent.EDIT_STEPS, null)
                receiver.retryState.update { value }
            }
            else -> Unit
        }
    }
}
