package app.checkin.edit

import kotlinx.coroutines.flow.StateFlow
import obvavia.CheckInOption
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.remote.model.WeatherInfoData
import org.lanmenia.telviren.screens.home.checkin.createflow.steps.HealthCheckInType

/**
 * The weather and health editor of a saved check-in (EditHealthViewModel): the check-in, whether
 * steps / exercise / sleep are taken, the temperature setting, the weather request's state, and its actions.
 */
data class EditHealthUiState(
    val checkIn: StateFlow<CheckInAndDetails?>,
    val healthSettings: StateFlow<Boolean>,
    val conflatedHealthSettings: StateFlow<Boolean>,
    val sharedHealthSettings: StateFlow<Boolean>,
    val hasHeartRate: StateFlow<Int>,
    val locationSettings: StateFlow<CheckInOption>,
    val loading: StateFlow<Int>,
    val error: StateFlow<Int>,
    val location: StateFlow<WeatherInfoData?>,
    val updateCheckInOption: (Int, HealthCheckInType) -> Unit,
    val onRequestWeatherData: () -> Unit,
    val updateData: (WeatherInfoData) -> Unit,
    val updateMetrics: () -> Unit,
    val onDisplayChargingEffect: () -> Unit,
    val onClosed: () -> Unit,
)
