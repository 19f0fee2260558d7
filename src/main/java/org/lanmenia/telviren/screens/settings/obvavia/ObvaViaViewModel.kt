/*
 * Backs a settings screen for what check-ins import: exercise, sleep, steps, weather and
 * journaling. The init block wraps settings-store flows into StateFlows that stay live in
 * viewModelScope only while collected. It then bundles them with this class's callbacks into a
 * single ObvaViaUiState built once. UI choices come back through the private mutate and toggle
 * methods, each launching an effect that gets this view model. Navigation requests are forwarded
 * to a NavEventSender.
 */
package org.lanmenia.telviren.screens.settings.obvavia

import androidx.lifecycle.viewModelScope
import app.util.BaseViewModel
import app.datastore.DataStoreManagerImpl
import app.health.service.Availability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import obvavia.CheckInOption
import obvavia.DefaultOptionProvider
import obvavia.HealthOption
import obvavia.HealthOption as CheckInImportOption
import obvavia.LargeFontsToggleEffect
import obvavia.MutateExerciseStateEffect
import obvavia.MutateSleepStateEffect
import obvavia.MutateStepsStateEffect
import obvavia.MutateWeatherStateEffect
import obvavia.ObvaViaUiState
import obvavia.SleepGoalCollector
import app.health.service.HealthConnectService
import kotlinx.coroutines.flow.StateFlow
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import org.lanmenia.telviren.data.local.datamanager.HealthSettings
import org.lanmenia.telviren.data.local.datamanager.JournalingSettings
import app.share.stateInWhileSubscribed

class ObvaViaViewModel(val settingsStore: DataStoreManagerImpl, val healthConnectService: HealthConnectService) : BaseViewModel<Any>(), NavigationHost {

    /**
     * Every NavigationHost member below forwards here, so pending navigation state lives in this
     * holder rather than in the view model.
     */
    private val uiStateHolder = NavEventSender()

    /**
     * Assigned once, at the end of init, after every flow it bundles exists.
     */
    val uiState: ObvaViaUiState

    private val importOptions : List<CheckInImportOption>

    val journalingSettings: StateFlow<JournalingSettings>


    init {
        // One shared flow feeds the exercise, sleep and steps flows below. It reads as
        // HealthSettings() defaults until the store emits.
        val healthSettings = stateInWhileSubscribed(settingsStore.healthSettings, viewModelScope, HealthSettings())
        // Each health import flow reads DISABLED until its upstream emits, so a fresh screen shows
        // that option first.
        val importExercise = stateInWhileSubscribed(ExerciseStateFlow(healthSettings, this, 0),  viewModelScope, CheckInImportOption.DISABLED)
        val sleepGoal = stateInWhileSubscribed(SleepGoalCollector(healthSettings, this), viewModelScope, CheckInImportOption.DISABLED)
        val steps = stateInWhileSubscribed(MergedFlow(healthSettings, this, 0), viewModelScope, CheckInImportOption.DISABLED)
        // PROVIDER_REQUIRED still offers every HealthOption value. The list is empty only for the
        // remaining availability values.
        importOptions = when (healthConnectService.availability) {
            Availability.AVAILABLE, Availability.PROVIDER_REQUIRED -> {
                CheckInImportOption.values().toList()
            }
            else -> {
                emptyList()
            }
        }

        // Reading value right away runs DefaultOptionProvider here, so nothing is deferred. Its
        // result is only the starting value until locationSettings emits.
        val weatherOption = lazy(DefaultOptionProvider).value
        val importWeatherOption = stateInWhileSubscribed(
            settingsStore.locationSettings,
            viewModelScope,
            weatherOption
        )

        // The public field and uiState share this one StateFlow. Journaling reads as
        // JournalingSettings(true) until the store emits.
        journalingSettings = stateInWhileSubscribed(settingsStore.journalingSettings, viewModelScope, JournalingSettings(true))


        // The arguments are positional, so their order must match ObvaViaUiState's
        // parameters. onToggleLargeFonts is named but still sits in its own position.
        uiState = ObvaViaUiState(
            importExercise,
            sleepGoal,
            importWeatherOption,
            journalingSettings,
            ::mutateExerciseState,
            ::mutateSleepState,
            ::mutateWeatherState,
            ::popBackStack,
            importOptions,
            steps,
        ::mutateStepsSate,
            onToggleLargeFonts = ::onToggleLargeFonts,
            eventFlow
        )
    }

    // Each choice runs in viewModelScope. A health choice that needs Health Connect first (install
    // or permissions) sends that request as an event instead of being stored.
    private fun mutateExerciseState(option: HealthOption) {
        viewModelScope.launch { MutateExerciseStateEffect(option, this@ObvaViaViewModel) }
    }

    private fun mutateSleepState(option: HealthOption) {
        viewModelScope.launch { MutateSleepStateEffect(option, this@ObvaViaViewModel) }
    }

    private fun mutateStepsSate(option: HealthOption) {
        viewModelScope.launch { MutateStepsStateEffect(option, this@ObvaViaViewModel) }
    }

    private fun mutateWeatherState(option: CheckInOption) {
        viewModelScope.launch { MutateWeatherStateEffect(this@ObvaViaViewModel, option) }
    }

    private fun onToggleLargeFonts(enabled: Boolean) {
        viewModelScope.launch { LargeFontsToggleEffect(this@ObvaViaViewModel, enabled) }
    }

    /**
     * Also handed to uiState as its back-navigation callback, so the screen's back action goes
     * through the same holder.
     */
    override fun popBackStack(route: String?, inclusive: Boolean) {
        uiStateHolder.popBackStack(route, inclusive)
    }

    /**
     * The getter reads the holder on every access, so callers see the holder's current flow.
     */
    override val navigationEvents: StateFlow<NavigationEvent?>
        get() = uiStateHolder.navigationEvents

    /**
     * The screen reports each event it has acted on back through here, and the holder handles it.
     */
    override fun onNavigationHandled(event: NavigationEvent) {
        uiStateHolder.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = uiStateHolder.navigateTo(route, popUpToStart)

}

/** The flow held as a StateFlow in [scope] while the screen collects it, starting at [initialValue]. */
private fun <T> stateInWhileSubscribed(flow: Flow<T>, scope: CoroutineScope, initialValue: T) =
    flow.stateInWhileSubscribed(scope, initialValue)
