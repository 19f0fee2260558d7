/*
 * Backs the AI settings screen by exposing the stored AI settings as state, deriving the toggle's
 * on/off flag from them and handling toggle and back actions. Turning the feature off writes the
 * settings directly, while turning it on only navigates, either onward or to sign-in, and leaves
 * the stored flag untouched here. Every navigation call is forwarded to one private
 * NavEventSender, whose events the host observes and acknowledges through onNavigationHandled.
 */
package org.lanmenia.telviren.screens.settings.reflect

import app.settings2.AiSettingsUiState
import androidx.lifecycle.viewModelScope
import auth.user.AuthUserService
import app.header.HeaderRoute
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import org.lanmenia.telviren.data.local.datamanager.AiSettings
import repository.reflect.CheckInDao
import app.share.stateInWhileSubscribed
import app.friends.signin.EntryOrigin
import app.friends.signin.SignInRoute
import app.util.BaseViewModel

class AiSettingsViewModel(
    private val aiRepository: CheckInDao,
    private val authUserService: AuthUserService,
) : BaseViewModel<Unit>(), NavigationHost {
    private val navigator = NavEventSender()

    val aiSettingsState =
        aiRepository.aiSettings.stateInWhileSubscribed(viewModelScope, AiSettings())

    /**
     * The replace flag is passed on as navigateTo's popUpToStart argument.
     */
    fun navigate(route: String, replace: Boolean = false) = navigator.navigateTo(route, replace)

    /**
     * The toggle shows isAIEnabled mapped from aiSettingsState and reads false until the first
     * settings arrive; the back action calls popBackStack with no arguments.
     */
    val featureToggles = AiSettingsUiState(
        aiSettingsState.map { it.isAIEnabled }
            .stateInWhileSubscribed(viewModelScope, false),
        ::onFeatureToggle,
        { popBackStack() })

    private fun onFeatureToggle(enabled: Boolean) {
        if (enabled) {
            // Enabling first checks login, so a signed-out user is sent to sign-in tagged with the
            // REFLECT origin instead of reaching HeaderRoute.
            if (authUserService.isLoggedIn()) {
                navigate(
                    HeaderRoute.route,
                )
            } else {
                navigate(
                    route = SignInRoute.buildRouteWithOrigin(EntryOrigin.REFLECT),
                )
            }
        } else {
            viewModelScope.launch {
                // Copying the current snapshot changes only isAIEnabled, so every other AI setting
                // is written back as it was.
                aiRepository.setAiSettings(aiSettingsState.value.copy(isAIEnabled = false))
            }
        }
    }

    override fun popBackStack(route: String?, inclusive: Boolean) {
        navigator.popBackStack(route, inclusive)
    }

    override val navigationEvents
        get() = navigator.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) {
        navigator.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)
}
