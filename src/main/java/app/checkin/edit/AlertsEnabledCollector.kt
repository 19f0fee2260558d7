package app.checkin.edit

import obvavia.HealthOption
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.datamanager.HealthSettings

/** FlowCollector that emits whether the alerts option of HealthSettings is not DISABLED. */
internal class AlertsEnabledCollector(
    private val upstream: FlowCollector<Boolean>
) : FlowCollector<HealthSettings> {
    override suspend fun emit(value: HealthSettings) {
        // Every option other than DISABLED counts as enabled, so any active mode yields true.
        upstream.emit(value.alerts != HealthOption.DISABLED)
    }
}
