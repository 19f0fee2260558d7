/*
 * Turns a stream of health settings into a stream of booleans, emitting true whenever the exercise
 * tracking state is anything but DISABLED.
 */
package app.ixmeren

import obvavia.HealthOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.datamanager.HealthSettings

internal class HealthEnabledFlow(private val upstream: Flow<HealthSettings>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { settings ->
            collector.emit(settings.exerciseTrackingState != HealthOption.DISABLED)
        }
    }
}
