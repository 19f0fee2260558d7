package org.lanmenia.telviren.screens.settings.obvavia

import androidx.lifecycle.viewModelScope
import app.util.BaseViewModel
import app.datastore.DataStoreManagerImpl
import events.SettingsEvent
import app.flow.ViewModelActions
import app.checkin.describe.DisplayPermissionState
import app.health.service.HealthConnectService
import kotlinx.coroutines.flow.StateFlow
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import org.lanmenia.telviren.data.local.datamanager.HealthSettings
import org.lanmenia.telviren.data.local.datamanager.JournalingSettings
import app.share.stateInWhileSubscribed

internal class ObvaViaViewModel(val settingsStore: DataStoreManagerImpl, val healthConnectService: HealthConnectService) : BaseViewModel<SettingsEvent>(), NavigationHost {

    private val uiStateHolder = NavEventSender()

    val uiState: ObvaViaUiState

    private val importOptions : List<CheckInImportOption>

    val journalingSettings: StateFlow<JournalingSettings>


    init {
        // This one flow feeds the exercise, sleep and steps options. HealthSettings(0) is its
        // value until the store emits.
        val healthSettings = stateInWhileSubscribed(settingsStore.healthSettings, viewModelScope, HealthSettings(0))
        // Each derived option reads DISABLED until its source emits.
        val importExercise = stateInWhileSubscribed(ExerciseStateFlow(healthSettings, this, 0),  viewModelScope, CheckInImportOption.DISABLED)
        val sleepGoal = stateInWhileSubscribed(SleepGoalCollector(healthSettings, this), viewModelScope, CheckInImportOption.DISABLED)
        val steps = stateInWhileSubscribed(MergedFlow(healthSettings, this, 0), viewModelScope, CheckInImportOption.DISABLED)
        // The lazy is read at once, so this runs a single time during init. Import options are
        // offered only for NOT_PERMISSIONED or PERMISSIONED; any other state gives an empty list.
        importOptions = when (lazy(ViewModelActions(this, 2)).value) {
            DisplayPermissionState.NOT_PERMISSIONED, DisplayPermissionState.PERMISSIONED -> {
                CheckInImportOption.values().toList()
            }
            else -> {
                emptyList()
            }
        }

        val weatherOption = lazy(DefaultOptionProvider).value
        val importWeatherOption = stateInWhileSubscribed(
            settingsStore.locationSettings,
            viewModelScope,
            weatherOption
        )

        // This is kept as a property and also passed into uiState. JournalingSettings(true) holds
        // until the store emits.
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
            eventsFlow
        )
    }

    /**
     * Navigation goes through uiStateHolder, which also backs navigationEvents.
     */
    override fun popBackStack(route: String?, inclusive: Boolean) {
        uiStateHolder.popBackStack(route, inclusive)
    }

    override val navigationEvents: StateFlow<NavigationEvent?>
        get() = uiStateHolder.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) {
        uiStateHolder.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = uiStateHolder.navigateTo(route, popUpToStart)

}
