/*
 * Exposes a HealthSettings StateFlow as a cold Flow of HealthOption. Each collection subscribes to
 * the source, and SleepGoalEmitter converts every value as it arrives. Because the source is a
 * StateFlow, this collection never completes on its own.
 */
package obvavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.datamanager.HealthSettings
import org.lanmenia.telviren.screens.settings.obvavia.ObvaViaViewModel
import kotlinx.coroutines.flow.StateFlow

// Maps the health settings to the resolved sleep tracking option.
class SleepGoalCollector(
    private val flow: StateFlow<HealthSettings>,
    private val viewModel: ObvaViaViewModel,
) : Flow<HealthOption> {
    override suspend fun collect(collector: FlowCollector<HealthOption>) {
        flow.collect(SleepGoalEmitter(collector, viewModel))
    }
}
