package journey

import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.screens.home.journey.video.ChapterExitHandler
import org.lanmenia.telviren.screens.home.journey.video.StepScreenNavigator
import org.lanmenia.telviren.screens.home.journey.video.VideoEndedHandler

/** Builds the video screen's state under the names the view model gives its parts. */
fun JourneyVideoUiState(
    stepNumber: StateFlow<Long>,
    onStopped: (positionMs: Long, totalMs: Long) -> Unit,
    onBack: () -> Unit,
    onCompleted: (positionMs: Long, totalMs: Long) -> Unit,
) = JourneyVideoUiState(stepNumber as StateFlow<*>, ChapterExitHandler(onStopped), StepScreenNavigator(onBack), VideoEndedHandler(onCompleted))
