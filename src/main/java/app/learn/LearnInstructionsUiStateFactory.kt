package app.learn

import app.data.converter.Recommendation
import app.data.converter.Strategy
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.screens.home.tools.instructions.OnFinishRef
import org.lanmenia.telviren.screens.home.tools.instructions.PopBackStackRef

/** Builds the instructions' state under the names the view model gives its parts. */
fun LearnInstructionsUiState(
    strategy: StateFlow<Strategy?>,
    steps: StateFlow<List<Recommendation>>,
    onBackClick: () -> Unit,
    onStartActivity: () -> Unit,
) = LearnInstructionsUiState(strategy, steps, PopBackStackRef(onBackClick), OnFinishRef(onStartActivity))
