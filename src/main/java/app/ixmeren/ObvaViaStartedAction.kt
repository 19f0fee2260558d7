/*
 * Each invocation logs the check-in options started analytics event, without parameters, through
 * the view model's logger.
 */
package app.ixmeren

import analytics.AnalyticsEvent
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel

class ObvaViaStartedAction(
    private val receiver: IxmeRenViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.log.logEvent(AnalyticsEvent.CHECK_IN_OPTIONS_STARTED, null)
    }
}
