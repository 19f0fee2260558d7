/*
 * Bundles the settings screen's state and callbacks: read-only flows for each health source,
 * weather and journaling settings, the callbacks that change them, the health options to show, and
 * an untyped events flow.
 */
package obvavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.local.datamanager.JournalingSettings

data class ObvaViaUiState(
    val exerciseState: StateFlow<HealthOption>,
    val sleepState: StateFlow<HealthOption>,
    val weatherState: StateFlow<CheckInOption>,
    val journalingSettings: StateFlow<JournalingSettings>,
    val mutateExerciseState: (HealthOption) -> Unit,
    val mutateSleepState: (HealthOption) -> Unit,
    val mutateWeatherState: (CheckInOption) -> Unit,
    val onNavBackClick: () -> Unit,
    val healthOptions: List<HealthOption>,
    val stepsState: StateFlow<HealthOption>,
    val mutateStepsState: (HealthOption) -> Unit,
    val onToggleLargeFonts: (Boolean) -> Unit,
    val eventsFlow: Flow<*>
)
