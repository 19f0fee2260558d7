package app.ixmeren

import analytics.AnalyticsEvent
import app.settings.HealthConnectRoutes
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel
import org.lanmenia.telviren.screens.settings.developer.DeveloperSettingsViewModel

/**
 * kind 0 expects a IxmeRenViewModel and any other kind a DeveloperSettingsViewModel; a
 * mismatched receiver throws ClassCastException on invoke.
 */
private class ViewModelActionFunction(
    private val kind: Int,
    private val receiver: Any,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                receiver as IxmeRenViewModel
                receiver.log.logEvent(AnalyticsEvent.CHECK_IN_DESCRIPTION_STARTED, null)
            }
            else -> {
                receiver as DeveloperSettingsViewModel
                receiver.navigateTo(HealthConnectRoutes.Main, false)
            }
        }
    }
}
