/*
 * Wraps one AnalyzeContent call in a composable function object, so the moods, check-ins, UI state
 * and modifier fixed at construction are passed on each time it runs.
 */
package app.analyze

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.screens.home.analyze.AnalyzeUiState

// Re-runs AnalyzeContent with the captured arguments when it is recomposed.
class AnalyzeScreenContent(
    private val moods: List<Mood>,
    private val checkIns: List<CheckInAndDetails>,
    private val state: AnalyzeUiState,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are renamed on the way: moods becomes listMoods and state becomes uiState.
        AnalyzeContent(
            listMoods = moods,
            checkIns = checkIns,
            uiState = state,
            modifier = modifier,
        )
    }
}
