/*
 * Exposes only the wellbeing-survey flag of a developer settings StateFlow by wrapping each
 * downstream collector, so every settings value is re-emitted as its isWellbeingSurveyEnabled.
 */
package screens.settings.developer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.local.datamanager.DeveloperSettings

public class WellBeingSurveyEnabledFlow(private val source: StateFlow<DeveloperSettings>) : Flow<Boolean?> {
    private class WellBeingSurveyEnabledCollector(private val collector: FlowCollector<Boolean?>) : FlowCollector<DeveloperSettings> {
        public override suspend fun emit(value: DeveloperSettings): Unit {
            collector.emit(value.isWellbeingSurveyEnabled)
            return Unit
        }
    }

    /**
     * Never completes on its own, because collecting a StateFlow does not end.
     */
    public override suspend fun collect(collector: FlowCollector<Boolean?>) {
        source.collect(WellBeingSurveyEnabledCollector(collector))
    }
}
