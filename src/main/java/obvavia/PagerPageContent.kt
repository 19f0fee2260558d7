/*
 * Renders one pager page from the screen state: page 0 is a toggle bound to the large-font
 * setting, page 1 the check-in sections wired to the health and weather callbacks. Reading the
 * State values here makes the page recompose when they change.
 */
package obvavia

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import org.lanmenia.telviren.data.local.datamanager.JournalingSettings

/**
 * Composable extension function for PagerScope that handles the content logic for each page.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PagerScope.PagerPageContent(
    page: Int,
    uiState: ObvaViaUiState,
    journalingSettingsState: State<JournalingSettings>,
    exerciseState: State<HealthOption>,
    sleepState: State<HealthOption>,
    stepsState: State<HealthOption>,
    weatherState: State<CheckInOption>,
    statusProvider: PermissionState
) {
    // Any page number other than 0 or 1 renders nothing.
    when (page) {
        0 -> ToggleRow(
            checked = journalingSettingsState.value.isLargeFontEnabled, handler = uiState.onToggleLargeFonts
        )
        // Exercise, sleep and steps changes go straight to the uiState callbacks, passed as
        // clickAdapter, selectAdapter and reAuthAdapter.
        1 -> showCheckInSections(
            exerciseCheckedState = exerciseState.value,
            sleepCheckedState = sleepState.value,
            stepsCheckedState = stepsState.value,
            weatherCheckedState = weatherState.value,
            options = uiState.healthOptions,
            clickAdapter = uiState.mutateExerciseState,
            selectAdapter = uiState.mutateSleepState,
            reAuthAdapter = uiState.mutateStepsState,
            // Enabling a weather option needs the permission first
            onWeatherSelect = { option ->
                if (option != CheckInOption.DISABLED && statusProvider.status != PermissionStatus.Granted) {
                    // The chosen option is not applied; nothing here applies it once permission is
                    // granted, so the user picks it again.
                    statusProvider.launchPermissionRequest()
                } else {
                    // Reached for DISABLED at any permission status, or for any option once
                    // granted; e.g. DISABLED while denied still saves.
                    uiState.mutateWeatherState(option)
                }
            },
        )
    }
}
