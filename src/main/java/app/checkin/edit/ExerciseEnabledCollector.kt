package app.checkin.edit

import obvavia.HealthOption
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.datamanager.HealthSettings

/** FlowCollector that emits whether the exercise option of HealthSettings is not DISABLED. */
internal class ExerciseEnabledCollector(
    private val upstream: FlowCollector<Boolean>
) : FlowCollector<HealthSettings> {
    override suspend fun emit(value: HealthSettings) {
        // Every option other than DISABLED counts as enabled, so any active mode yields true.
        upstream.emit(value.exercise != HealthOption.DISABLED)
    }
}
