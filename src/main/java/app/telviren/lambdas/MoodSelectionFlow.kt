/*
 * Cold flow that turns a nullable mood flow into RenteTroState values; each collect subscribes to
 * the mood flow anew through a MoodSelectionFlowCollector.
 */
package app.telviren.lambdas

import app.rentetro.RenteTroState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.entity.Mood

class MoodSelectionFlow(
    private val moodFlow: Flow<Mood?>,
    private val placeholder: String,
    private val uiState: SurveyActions,
) : Flow<RenteTroState> {
    override suspend fun collect(collector: FlowCollector<RenteTroState>) {
        moodFlow.collect(MoodSelectionFlowCollector(collector, placeholder, uiState))
    }
}
