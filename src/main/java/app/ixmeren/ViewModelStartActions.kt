package app.ixmeren

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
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

/**
 * Picks a start action by caseIndex. The receiver must match the type that case casts to, or the
 * cast throws.
 */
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
                    val settingsFlow = uc.s_2(
                        uc.B_2(viewModel0.settingsRepository.settingsFlow(1)),
                        HealthErrorHandler(3, null)
                    )
                    val trackedSettings = Lg.D_2(settingsFlow, HealthSettingsAction(null, viewModel0), 1)
                    val healthData = Gd.n_2.B(
                        MappedSettingsFlow(trackedSettings),
                        HealthDataTransform(null, viewModel0)
                    )
                    // Collection is tied to viewModelScope and ends when the view model is
                    // cleared.
                    Lg.D_2(healthData, HealthDataAction(null, viewModel0), 1)
                        .launchIn(viewModel0.viewModelScope)
                }
            }
            1 -> {
                val viewModel0 = receiver as AccountSettingsViewModel
                val user: LoggedUser? = viewModel0.loggedUser
                // With no logged user, no account updates are observed.
                if (user != null) {
                    Lg.D_2(viewModel0.accountRepository.observeUser(user), AccountUpdateAction(viewModel0, null), 1)
                        .launchIn(viewModel0.viewModelScope)
                }
            }
            2 -> {
                val viewModel0 = receiver as DeveloperSettingsViewModel
                // Flag observation runs in viewModelScope, so it stops with the view model.
                Gd.n_2.w(DeveloperFlagsAction(viewModel0, null), viewModel0.preferences.observeFlags())
                    .launchIn(viewModel0.viewModelScope)
            }
            3 -> {
                val focusNode = receiver as androidx.compose.ui.focus.c_2
                // c is invoked only when the node reports Inactive. Any other state leaves it
                // untouched.
                if (focusNode.f.Y1() == focus.E_2.Inactive) {
                    focusNode.c.invoke()
                }
            }
            else -> {
                // Any case above 3 launches the splash start-up task.
                val viewModel0 = receiver as SplashScreenViewModel
                viewModel0.viewModelScope.launch(block = SplashStartupTask(viewModel0, null))
            }
        }
    }
}
