/*
 * Maps each mood and passes it downstream: a mood becomes SelectedMood, carrying moodSelectedRef
 * and three no-op actions, while null becomes Idle holding the placeholder text.
 */
package app.telviren.lambdas

import app.rentetro.RenteTroState
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.entity.Mood

class MoodSelectionFlowCollector(
    private val collector: FlowCollector<RenteTroState>,
    private val placeholder: String,
    private val uiState: SurveyActions,
) : FlowCollector<Mood?> {
    override suspend fun emit(value: Mood?) {
        val state = value?.let { mood ->
            RenteTroState.SelectedMood(mood, uiState.moodSelectedRef, NoOpAction, NoOpActionSecond, NoOpActionThird)
        } ?: RenteTroState.Idle(placeholder)
        collector.emit(state)
    }
}
