/*
 * Maps each health settings value to whether steps tracking is on, treating every state except
 * DISABLED as enabled, and emits the result downstream.
 */
package app.ixmeren

import obvavia.HealthOption
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.datamanager.HealthSettings

internal class StepsTrackingEnabledMapper(private val downstream: FlowCollector<Boolean>) : FlowCollector<HealthSettings> {
    override suspend fun emit(value: HealthSettings) {
        downstream.emit(value.stepsTrackingState != HealthOption.DISABLED)
    }
}
