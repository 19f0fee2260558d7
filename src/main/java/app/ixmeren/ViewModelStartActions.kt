/*
 * Starts the observation work of one of four view models, chosen by caseIndex. Index 0 builds a
 * health data pipeline for the check-in view model. Index 1 follows the logged-in user's account
 * data, index 2 follows developer flags, and any other index launches the splash startup task.
 * Each flow is collected in its view model's scope, so collection stops when that scope is
 * cancelled.
 */
package app.ixmeren

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import obvavia.CheckInOption
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel
import org.lanmenia.telviren.screens.home.checkin.createflow.HealthSettingsAction
import org.lanmenia.telviren.screens.settings.account.AccountSettingsViewModel
import org.lanmenia.telviren.screens.settings.account.AccountUpdateAction
import org.lanmenia.telviren.screens.settings.developer.DeveloperFlagsAction
import org.lanmenia.telviren.screens.settings.developer.DeveloperSettingsViewModel
import org.lanmenia.telviren.screens.splash.SplashScreenViewModel
import splashtasks.SplashStartupTask

class ViewModelStartActions(
    private val caseIndex: Int,
    private val receiver: Any
) : Function0<Unit> {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val viewModel0 = receiver as IxmeRenViewModel
                // Health data is only observed while the option is not disabled
                if (viewModel0.checkInOptionSource.state.value != CheckInOption.DISABLED) {
                    // Equal settings in a row are dropped before reaching the handlers. catch
                    // hands failures of the settings flow to HealthErrorHandler, but it covers
                    // only exceptions from upstream of it.
                    val settingsFlow = viewModel0.settingsRepository.settingsFlow(1).distinctUntilChanged().catch(
                        HealthErrorHandler(3, null)
                    )
                    val trackedSettings = settingsFlow.onEach(HealthSettingsAction(null, viewModel0))
                    // When newer settings arrive, mapLatest cancels the transform still running
                    // for older ones, so only the latest settings produce health data.
                    val healthData = MappedSettingsFlow(trackedSettings).mapLatest(
                        HealthDataTransform(null, viewModel0)
                    )
                    healthData.onEach(HealthDataAction(null, viewModel0))
                        .launchIn(viewModel0.viewModelScope)
                }
            }
            1 -> {
                val viewModel0 = receiver as AccountSettingsViewModel
                // With no logged-in user, no account updates are observed.
                val user: LoggedUser? = viewModel0.loggedUser
                if (user != null) {
                    viewModel0.accountRepository.observeUser(user).onEach(AccountUpdateAction(viewModel0, null))
                        .launchIn(viewModel0.viewModelScope)
                }
            }
            2 -> {
                val viewModel0 = receiver as DeveloperSettingsViewModel
                viewModel0.preferences.observeFlags().onEach(DeveloperFlagsAction(viewModel0, null))
                    .launchIn(viewModel0.viewModelScope)
            }
            else -> {
                val viewModel0 = receiver as SplashScreenViewModel
                viewModel0.viewModelScope.launch(block = SplashStartupTask(viewModel0, null))
            }
        }
    }
}
