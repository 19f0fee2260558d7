package org.lanmenia.telviren.screens.home.checkin.createflow.settings

import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.checkin3.CheckInSettingsUiState
import app.checkin.describe.DisplayPermissionState
import org.lanmenia.telviren.screens.settings.obvavia.CheckInImportOption
import org.lanmenia.telviren.screens.settings.obvavia.WeatherMetricOption
import app.util.BaseViewModel
import app.share.stateInWhileSubscribed
import androidx.lifecycle.viewModelScope
import app.datastore.DataStoreManager
import app.health.service.HealthConnectService
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.local.datamanager.HealthSettings

/**
 * Exposes the health import and weather settings as state flows read from DataStoreManager; the
 * setters write back through it.
 */
class CheckInSettingsViewModel(
 val settings: DataStoreManager,
 val healthConnectService: HealthConnectService,
) : BaseViewModel<DisplayPermissionState>(), NavigationHost by NavEventSender() {

 val options: List<CheckInImportOption>
 val state: CheckInSettingsUiState

 init {
  // Shared source for the three import flows below; HealthSettings(0) stands in until DataStore
  // emits.
  val settingsFlow = settings.getHealthSettings()
   .stateInWhileSubscribed(viewModelScope, HealthSettings(0))

  // Each import option reads DISABLED until the first settings value arrives.
  val exerciseInvestigation = settingsFlow.map { it.exerciseImports }
   .stateInWhileSubscribed(viewModelScope, CheckInImportOption.DISABLED)

  val sleepImport = settingsFlow.map { it.sleepImports }
   .stateInWhileSubscribed(viewModelScope, CheckInImportOption.DISABLED)

  val stepsImport = settingsFlow.map { it.stepsImports }
   .stateInWhileSubscribed(viewModelScope, CheckInImportOption.DISABLED)

  // Despite lazy, this is read right away by the options check, so availability is queried once
  // per ViewModel.
  val isHealthConnectInstalled by lazy { healthConnectService.getAvailability() }

  // Import options are only offered for the first two availability states
  options = when (isHealthConnectInstalled.ordinal) {
   0, 1 -> CheckInImportOption.values().toList()
   else -> emptyList()
  }

  // The fallback is the first declared WeatherMetricOption, so reordering that enum changes it.
  val defaultWeatherOption by lazy { WeatherMetricOption.values().first() }
  val weatherImport = settings.settingsFlow
   .stateInWhileSubscribed(viewModelScope, defaultWeatherOption)

  state = CheckInSettingsUiState(
   exerciseOption = exerciseInvestigation,
   sleepOption = sleepImport,
   postGeneration = weatherImport,
   setExerciseState = ::mutateExerciseState,
   setSleepState = ::mutateSleepState,
   setPostGeneration = ::mutateWeatherState,
   onNavigateBack = ::popBackStack,
   options = options,
   stepsOption = stepsImport,
   setStepsState = ::mutateStepsSate,
   events = eventFlow,
  )
 }

 /**
  * Writes run in viewModelScope and are cancelled if the ViewModel is cleared first.
  */
 fun mutateWeatherState(weatherOption: WeatherMetricOption): Job = viewModelScope.launch {
  settings.setOption(weatherOption)
 }

 fun mutateSleepState(sleepOption: CheckInImportOption): Job = viewModelScope.launch {
  settings.setSleepImports(sleepOption)
 }

 fun mutateStepsSate(stepsOption: CheckInImportOption): Job = viewModelScope.launch {
  settings.setStepsImports(stepsOption)
 }

 fun mutateExerciseState(exerciseOption: CheckInImportOption): Job = viewModelScope.launch {
  settings.setExerciseImports(exerciseOption)
 }
}
