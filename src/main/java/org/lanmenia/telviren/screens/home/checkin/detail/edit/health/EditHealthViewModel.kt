/*
 * Backs the screen that edits one stored check-in's sleep, exercise and steps values and its
 * weather. When the observed check-in emits a new value, the stored values are loaded into three
 * integer state flows and a weather flow. The user's picks overwrite those flows, a weather
 * request turns the device location into current weather, and saving writes all four back to the
 * check-in before closing. Settings read from the data store decide which metrics the screen
 * shows.
 */
package org.lanmenia.telviren.screens.home.checkin.detail.edit.health

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsLogger
import analytics.AnalyticsEvent
import app.checkin.edit.EditHealthUiState
import kotlinx.coroutines.flow.distinctUntilChanged as distinctChanges
import app.datastore.DataStoreManagerImpl
import app.location.LocationClient
import app.location.LocationState
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.repository.CheckInRepository
import app.repository.WeatherRepository
import obvavia.CheckInOption as LocationSettings
import app.share.stateInWhileSubscribed
import app.util.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.local.datamanager.HealthSettings
import org.lanmenia.telviren.data.remote.model.WeatherInfoData
import org.lanmenia.telviren.screens.home.checkin.createflow.steps.HealthCheckInType
import app.checkin3.CheckInSettingsRoute
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import network.NetworkResult
import org.lanmenia.telviren.data.local.entity.WeatherInfo

class EditHealthViewModel(
    private val locationClient: LocationClient,
    private val weatherRepository: WeatherRepository,
    private val checkInRepository: CheckInRepository,
    private val log: AnalyticsLogger,
    savedStateHandle: SavedStateHandle,
    dataStoreManager: DataStoreManagerImpl
) : BaseViewModel<EditHealthViewModel.UiEvent>(), NavigationHost by NavEventSender() {

    // The id arrives as a navigation argument; a missing or malformed value falls back to 0.
    private val checkInId: Long = savedStateHandle.get<Any>("checkInId").toString().toLongOrNull() ?: 0L

    /**
     * Health settings start as a default HealthSettings until the data store emits.
     */
    private val healthSettingsFlow = dataStoreManager.getHealthSettings()
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = HealthSettings()
        )
    /**
     * Steps-enabled flag, true until settings arrive; the UI receives it as healthSettings.
     */
    private val stateFlowSettings = healthSettingsFlow
        .map { it.isStepsEnabled }
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = true
        )
    /**
     * Sleep-enabled flag, passed to the UI as sharedHealthSettings.
     */
    private val sharedFlowSettings = healthSettingsFlow
        .map { it.isSleepEnabled }
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = true
        )
    /**
     * Exercise-enabled flag, passed to the UI as conflatedHealthSettings.
     */
    private val conflatedFlowSettings = healthSettingsFlow
        .map { it.isExerciseEnabled }
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = true
        )

    /**
     * Holds the exercise value: set by EXERCISE picks and from stored exerciseTime, and shown to
     * the UI as loading.
     */
    private val loadingState = MutableStateFlow(0)
    /**
     * Holds the sleep value (SLEEP picks, stored sleepTime), shown to the UI as error.
     */
    private val errorState = MutableStateFlow(0)
    /**
     * Holds the steps value (STEPS picks, stored stepsData), shown to the UI as hasHeartRate.
     */
    private val retryState = MutableStateFlow(0)
    /**
     * Weather attached to the check-in; while it is null, saving passes no weather.
     */
    private val gpsLocation = MutableStateFlow<WeatherInfoData?>(null)

    /**
     * Holds the location check-in option, defaulting to LocationSettings.defaultOption() until the
     * data store emits.
     */
    private val healthSettings = dataStoreManager
        .getLocationSettings()
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = LocationSettings.defaultOption()
        )

    /**
     * Starting from Unit makes the first emission, even a null one, differ and trigger a load.
     */
    private var lastObservedCheckIn: Any? = Unit

    /**
     * Every new check-in value reloads the editor from storage, which replaces any picks not yet
     * saved.
     */
    private val mergedCheckIn = checkInRepository
        .observeCheckIn(checkInId)
        .distinctChanges()
        .onEach {
            if (it != lastObservedCheckIn) {
                lastObservedCheckIn = it
                updateMetrics()
            }
        }
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = null
        )

    private fun mutateObvaVia(index: Int, type: HealthCheckInType) {
        // the picked value of one button: sleep and exercise in minutes, steps as a count
        // each picked value is logged as its kind's edit event
        log.track(when (type) { HealthCheckInType.SLEEP -> AnalyticsEvent.EDIT_SLEEP; HealthCheckInType.EXERCISE -> AnalyticsEvent.EDIT_EXERCISE; HealthCheckInType.STEPS -> AnalyticsEvent.EDIT_STEPS }, null)
        // Example: picking 30 for SLEEP sets errorState to 30, and saving stores it as the sleep
        // value.
        when (type) {
            HealthCheckInType.SLEEP -> errorState.value = index
            HealthCheckInType.EXERCISE -> loadingState.value = index
            HealthCheckInType.STEPS -> retryState.value = index
        }
    }

    private var weatherJob: Job? = null

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun onRequestWeatherData() {
        // Each call replaces the previous collector in viewModelScope, which ends when the view
        // model is cleared. Only UnavailableServices is acted on here.
        weatherJob?.cancel()
        // flatMapLatest drops the weather request for an older location once a newer location
        // arrives.
        weatherJob = locationClient.requestLocation()
            .onEach { state ->
                if (state == LocationState.UnavailableServices) {
                    sendEvent(UiEvent.OnDisplayGPSLocationSettings)
                }
            }
            // the weather where the device is now (the weather service), shown and saved with the check-in
            .filterIsInstance<LocationState.LocationAvailable>()
            .flatMapLatest { weatherRepository.observeWeather(it.location.latitude, it.location.longitude) }
            .onEach { result ->
                if (result is NetworkResult.Success) {
                    // Results that are not Success, or Success with null data, leave the current
                    // weather as it was.
                    result.data?.let { gpsLocation.value = WeatherInfoData.fromCurrentWeather(it) }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * A weather job that is still running can later overwrite this manual choice with fetched
     * weather.
     */
    private fun mutateWeatherInfo(weatherInfo: WeatherInfoData) {
        log.track(AnalyticsEvent.EDIT_WEATHER, null)
        gpsLocation.value = weatherInfo
    }

    private fun updateMetrics(): Job = viewModelScope.launch {
        // the editor starts from what the check-in has stored
        val stored = checkInRepository.getCheckIn(checkInId) ?: return@launch
        // Without stored health data the metric flows keep their current values, which start at 0.
        stored.checkInHealthData?.let {
            errorState.value = it.sleepTime
            loadingState.value = it.exerciseTime
            retryState.value = it.stepsData
        }
        stored.weatherInfo?.let { gpsLocation.value = WeatherInfoData.fromWeatherInfo(it) }
    }

    /** Save: the edited sleep, exercise, steps and weather are stored with the check-in; the editor closes. */
    private fun saveMetrics() {
        viewModelScope.launch {
            // Reads a fresh copy so the check-in row and its tag ids are written back as currently
            // stored.
            val stored = checkInRepository.getCheckIn(checkInId)
            if (stored != null) {
                // Arguments go in this order: weather, then sleep, exercise and steps.
                checkInRepository.updateCheckIn(
                    stored.checkIn,
                    stored.selectedTags.map { it.tagId },
                    gpsLocation.value?.let { WeatherInfo.getWeatherInfo(it) },
                    errorState.value,
                    loadingState.value,
                    retryState.value
                )
            }
            // Runs even when the check-in is missing, so the editor closes whether or not anything
            // was saved.
            popBackStack()
        }
    }

    private fun navigateToCheckInSettings() {
        navigateTo(CheckInSettingsRoute.CHECK_IN_SETTINGS.route, false)
    }

    sealed class UiEvent {
        /**
         * Sent when location services are unavailable, so the screen can offer the GPS settings.
         */
        data object OnDisplayGPSLocationSettings : UiEvent()
    }

    /**
     * The UI field names do not match the data they carry: loading carries exercise, error carries
     * sleep, and hasHeartRate carries steps. updateMetrics saves, and onDisplayChargingEffect
     * opens check-in settings.
     */
    val uiState = EditHealthUiState(
        checkIn = mergedCheckIn,
        healthSettings = stateFlowSettings,
        conflatedHealthSettings = conflatedFlowSettings,
        sharedHealthSettings = sharedFlowSettings,
        hasHeartRate = retryState,
        locationSettings = healthSettings,
        loading = loadingState,
        error = errorState,
        location = gpsLocation,
        updateCheckInOption = ::mutateObvaVia,
        onRequestWeatherData = ::onRequestWeatherData,
        updateData = ::mutateWeatherInfo,
        updateMetrics = ::saveMetrics,
        onDisplayChargingEffect = ::navigateToCheckInSettings,
        onClosed = { popBackStack() }
    )

}
