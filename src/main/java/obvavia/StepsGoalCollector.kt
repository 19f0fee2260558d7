/*
 * Serves as the downstream FlowCollector for HealthSettings. Each value's steps tracking state is
 * resolved through HealthConnectUtil.resolveMode with the STEPS source and forwarded to the
 * wrapped HealthOption collector. It mirrors SleepGoalEmitter and differs only in the field read
 * and the source passed.
 */
package obvavia

import app.util.HealthConnectUtil
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.datamanager.HealthSettings
import org.lanmenia.telviren.screens.settings.obvavia.ObvaViaViewModel
import app.checkin.describe.ActivitySource

class StepsGoalCollector(
    private val flow: FlowCollector<HealthOption>,
    private val viewModel: ObvaViaViewModel,
) : FlowCollector<HealthSettings> {
    override suspend fun emit(value: HealthSettings) {
        val trackingState = value.stepsTrackingState
        val service = viewModel.healthConnectService
        val option = HealthConnectUtil.resolveMode(trackingState, ActivitySource.STEPS, service, viewModel.settingsStore)
        flow.emit(option)
    }
}
