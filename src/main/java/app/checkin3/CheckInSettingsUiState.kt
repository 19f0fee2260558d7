/*
 * Bundles the check-in settings screen's inputs: observable current choices for exercise, sleep,
 * steps and weather, a callback that changes each one, the health choices to offer, back
 * navigation and a stream of permission display events.
 */
package app.checkin3

import app.checkin.describe.DisplayPermissionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import obvavia.CheckInOption
import obvavia.HealthOption

data class CheckInSettingsUiState(
    val exerciseState: StateFlow<HealthOption>,
    val sleepState: StateFlow<HealthOption>,
    val weatherState: StateFlow<CheckInOption>,
    val mutateExerciseState: (HealthOption) -> Unit,
    val mutateSleepState: (HealthOption) -> Unit,
    val mutateWeatherState: (CheckInOption) -> Unit,
    val onNavBackClick: () -> Unit,
    val healthOptions: List<HealthOption>,
    val stepsState: StateFlow<HealthOption>,
    val mutateStepsState: (HealthOption) -> Unit,
    val eventsFlow: Flow<DisplayPermissionState>,
)
