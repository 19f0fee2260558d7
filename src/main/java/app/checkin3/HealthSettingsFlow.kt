/*
 * Flow of HealthOption values: each collect call collects the wrapped source's flow and turns
 * every HealthSettings into the sleep option through SleepStateFlowCollector.
 */
package app.checkin3

import obvavia.HealthOption
import app.flow.Flow
import app.flow.FlowCollector
import app.flow.Flow2
import org.lanmenia.telviren.data.local.datamanager.HealthSettings
import org.lanmenia.telviren.screens.home.checkin.createflow.settings.CheckInSettingsViewModel

class HealthSettingsFlow(
    private val source: Flow2<HealthSettings>,
    private val model: CheckInSettingsViewModel,
) : Flow<HealthOption> {
    override suspend fun collect(collector: FlowCollector<HealthOption>) =
        source.flow.collect(SleepStateFlowCollector(collector, model))
}
