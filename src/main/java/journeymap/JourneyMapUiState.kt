package journeymap

import kotlinx.coroutines.flow.StateFlow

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
) {
    /** The names the map screen reads. */
    val progressIndex get() = pathInterval
    val onStepClick get() = onStepClicked
    val onIconClick get() = navigateTo
}
