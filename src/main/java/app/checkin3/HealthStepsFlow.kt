/*
 * Turns a stream of HealthSettings into a stream of HealthOption values for step tracking.
 * Collecting HealthStepsFlow subscribes to the source and wraps the downstream collector in
 * HealthStepsCollector. That collector reads only stepsTrackingState from each settings value,
 * resolves it through HealthConnectUtil.resolveMode with the steps source and the view model's
 * service and settings, and emits the result in the same order. Nothing is cached, so each new
 * collection restarts the source.
 */
package app.checkin3

import app.checkin.describe.ActivitySource
import app.util.HealthConnectUtil
import obvavia.HealthOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.datamanager.HealthSettings
import org.lanmenia.telviren.screens.home.checkin.createflow.settings.CheckInSettingsViewModel

class HealthStepsFlow(
    private val source: Flow<HealthSettings>,
    private val viewModel: CheckInSettingsViewModel
) : Flow<HealthOption> {

    override suspend fun collect(collector: FlowCollector<HealthOption>) {
        source.collect(HealthStepsCollector(collector, viewModel))
    }

    class HealthStepsCollector(
        private val collector: FlowCollector<HealthOption>,
        private val viewModel: CheckInSettingsViewModel
    ) : FlowCollector<HealthSettings> {
        override suspend fun emit(value: HealthSettings) {
            val setting = value.stepsTrackingState

            val mode = HealthConnectUtil.resolveMode(
                setting,
                ActivitySource.STEPS,
                viewModel.healthConnectService,
                viewModel.settings
            )

            collector.emit(mode)
        }
    }
}
