package journeymap

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.math.PI
import kotlin.math.sin

/**
 * The journey map's state: [pathInterval] is how far along the drawn path the user's progress
 * reaches (R.array.journey_path_intervals of the last completed step), [currentStep] the highest
 * unlocked step, [streak] the check-in streak.
 */
class JourneyMapUiState(
    val pathInterval: StateFlow<Int>,
    val currentStep: StateFlow<Int>,
    val streak: StateFlow<Int>,
    val onStepClicked: (Long) -> Unit,
    val navigateTo: () -> Unit,
    /** The points of the drawn path; [pathInterval] (0..1100) is how many of them are traced. */
    val pathIntervals: StateFlow<List<Offset>> = MutableStateFlow(journeyPathPoints),
) {
    /** The names the map screen reads. */
    val progressIndex get() = pathInterval
    val onStepClick get() = StepClick(onStepClicked)
    val onIconClick get() = navigateTo
}

/** Opens a step of the map, by its number. */
class StepClick(private val onStepClicked: (Long) -> Unit) {
    operator fun invoke(step: Long) = onStepClicked(step)
    operator fun invoke(step: Int) = onStepClicked(step.toLong())
}

/** The journey's path, top to bottom, winding between the step cards: 1,101 points (progress 0..1100). */
private val journeyPathPoints: List<Offset> = List(1101) { i ->
    Offset(1f + 0.6f * sin(i * 2 * PI / 220).toFloat(), i / 100f)
}
