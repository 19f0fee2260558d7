/*
 * Maps each incoming HealthSettings value to the sleep HealthOption and emits it downstream, one
 * output per input. The stored sleep tracking state is resolved through HealthConnectUtil using
 * the view model's Health Connect service and settings.
 */
package app.checkin3

import obvavia.HealthOption
import app.checkin.describe.ActivitySource as TrackingType
import kotlinx.coroutines.flow.FlowCollector
import app.util.HealthConnectUtil
import org.lanmenia.telviren.data.local.datamanager.HealthSettings
import org.lanmenia.telviren.screens.home.checkin.createflow.settings.CheckInSettingsViewModel

class SleepStateFlowCollector(
    private val downstream: FlowCollector<HealthOption>,
    private val model: CheckInSettingsViewModel,
) : FlowCollector<HealthSettings> {
    override suspend fun emit(value: HealthSettings) {
        val option = HealthConnectUtil.resolveMode(
            value.sleepTrackingState,
            TrackingType.SLEEP,
            model.healthConnectService,
            model.settings,
        )
        // The downstream emit runs only after resolution finishes, so each value is fully resolved
        // before the next is handled.
        downstream.emit(option)
    }
}
