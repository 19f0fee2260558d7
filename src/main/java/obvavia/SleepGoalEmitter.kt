/*
 * Converts each HealthSettings value into a HealthOption and passes it downstream. resolveMode
 * combines the sleep tracking state with the view model's healthConnectService and settingsStore,
 * using the SLEEP source. emit suspends until the downstream collector has accepted the value.
 */
package obvavia

import app.util.HealthConnectUtil
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.datamanager.HealthSettings
import org.lanmenia.telviren.screens.settings.obvavia.ObvaViaViewModel
import app.checkin.describe.ActivitySource

class SleepGoalEmitter(
    private val collector: FlowCollector<HealthOption>,
    private val viewModel: ObvaViaViewModel,
) : FlowCollector<HealthSettings> {
    override suspend fun emit(value: HealthSettings) {
        val trackingState = value.sleepTrackingState
        val service = viewModel.healthConnectService
        val option = HealthConnectUtil.resolveMode(trackingState, ActivitySource.SLEEP, service, viewModel.settingsStore)
        collector.emit(option)
    }
}
