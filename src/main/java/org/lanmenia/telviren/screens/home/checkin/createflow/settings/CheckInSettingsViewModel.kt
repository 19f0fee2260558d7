/*
 * Builds the state for the check-in settings screen. One shared health-settings flow feeds three
 * import states: exercise, sleep and steps. The location settings feed the weather state. All of
 * these flows, plus the mutators that write choices back, go into one CheckInSettingsUiState. Each
 * mutator launches a coroutine in viewModelScope and hands the write to a helper in app.checkin3,
 * except weather, which calls the data store directly.
 */
package org.lanmenia.telviren.screens.home.checkin.createflow.settings

import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.checkin3.CheckInSettingsUiState
import app.checkin.describe.DisplayPermissionState
import obvavia.HealthOption as CheckInImportOption
import obvavia.CheckInOption as WeatherMetricOption
import app.util.BaseViewModel
import app.share.stateInWhileSubscribed
import androidx.lifecycle.viewModelScope
import app.datastore.DataStoreManagerImpl as DataStoreManager
import app.health.service.HealthConnectService
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flow
import app.checkin3.ExerciseStateFlowCollector
import app.checkin3.HealthStepsFlow
import app.checkin3.SleepStateFlowCollector
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.local.datamanager.HealthSettings

class CheckInSettingsViewModel(
 val settings: DataStoreManager,
 val healthConnectService: HealthConnectService,
) : BaseViewModel<DisplayPermissionState>(), NavigationHost by NavEventSender() {

 /**
  * Either every CheckInImportOption constant or an empty list, chosen once in init from the Health
  * Connect availability.
  */
 val options: List<CheckInImportOption>
 val state: CheckInSettingsUiState

 init {
  // The exercise, sleep and steps flows all collect this one shared flow rather than each calling
  // getHealthSettings. It starts from a default HealthSettings() value.
  val settingsFlow = settings.getHealthSettings()
   .stateInWhileSubscribed(viewModelScope, HealthSettings())

  // Each import option reads DISABLED until the first settings value arrives.
  // "Auto" without its Health Connect permissions reads (and is saved as) manual.
  val exerciseInvestigation = flow { settingsFlow.collect(ExerciseStateFlowCollector(this, this@CheckInSettingsViewModel)) }
   .stateInWhileSubscribed(viewModelScope, CheckInImportOption.DISABLED)

  // Built the same way as the exercise state: the collector gets the flow's own emitter plus this
  // view model, and its output becomes the sleep state.
  val sleepImport = flow { settingsFlow.collect(SleepStateFlowCollector(this, this@CheckInSettingsViewModel)) }
   .stateInWhileSubscribed(viewModelScope, CheckInImportOption.DISABLED)

  // Steps uses a flow class that wraps settingsFlow directly instead of a flow builder with a
  // collector.
  val stepsImport = HealthStepsFlow(settingsFlow, this)
   .stateInWhileSubscribed(viewModelScope, CheckInImportOption.DISABLED)

  // The lazy value is first read by the when below, so availability is queried there, once.
  val isHealthConnectInstalled by lazy { healthConnectService.availability }

  // Import options are only offered for the first two availability states
  options = when (isHealthConnectInstalled.ordinal) {
   // Lists the options in enum declaration order. For example, an availability of ordinal 1 shows
   // every option, while ordinal 2 shows none.
   0, 1 -> CheckInImportOption.values().toList()
   else -> emptyList()
  }

  // The first declared weather constant is shown until the location settings emit.
  val defaultWeatherOption by lazy { WeatherMetricOption.values().first() }
  val weatherImport = settings.getLocationSettings()
   .stateInWhileSubscribed(viewModelScope, defaultWeatherOption)

  // The flows and options must all be assigned before this point, because the UI state captures
  // them here.
  state = CheckInSettingsUiState(
   exerciseState = exerciseInvestigation,
   sleepState = sleepImport,
   weatherState = weatherImport,
   mutateExerciseState = ::mutateExerciseState,
   mutateSleepState = ::mutateSleepState,
   mutateWeatherState = ::mutateWeatherState,
   onNavBackClick = ::popBackStack,
   healthOptions = options,
   stepsState = stepsImport,
   mutateStepsState = ::mutateStepsSate,
   eventsFlow = eventFlow.filterIsInstance(),
  )
 }

 /**
  * Each mutator returns its Job so a caller can wait for or cancel the write. The job is also
  * cancelled when viewModelScope ends.
  */
 fun mutateWeatherState(weatherOption: WeatherMetricOption): Job = viewModelScope.launch {
  settings.setLocationSettings(weatherOption)
 }

 fun mutateSleepState(sleepOption: CheckInImportOption): Job = viewModelScope.launch {
  app.checkin3.mutateSleepState(sleepOption, this@CheckInSettingsViewModel)
 }

 fun mutateStepsSate(stepsOption: CheckInImportOption): Job = viewModelScope.launch {
  app.checkin3.mutateStepsState(stepsOption, this@CheckInSettingsViewModel)
 }

 fun mutateExerciseState(exerciseOption: CheckInImportOption): Job = viewModelScope.launch {
  app.checkin3.mutateExerciseState(exerciseOption, this@CheckInSettingsViewModel)
 }
}
