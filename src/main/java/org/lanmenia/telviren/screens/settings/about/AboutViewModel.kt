/*
 * Builds a fixed about-screen state from the uid and photo URL that the remote config source
 * returns once at construction. It forwards every navigation request and acknowledgement to a
 * private NavEventSender, whose event flow the screen observes.
 */
package org.lanmenia.telviren.screens.settings.about

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import about.AboutUiState
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.remote2.RemoteConfigSource
import app.util.BaseViewModel

class AboutViewModel(remoteConfigService: RemoteConfigSource) : BaseViewModel<Unit>(), NavigationHost {

    private val navEventSender = NavEventSender()
    /**
     * Both values are read once and wrapped in MutableStateFlow, so later changes in the config
     * source do not show until a new view model is created.
     */
    val uiState: AboutUiState = AboutUiState(
        MutableStateFlow(remoteConfigService.getUid()),
        MutableStateFlow(remoteConfigService.getPhotoUrl()),
        // Pops with the interface's default arguments
        { popBackStack() },
    )

    override fun popBackStack(route: String?, inclusive: Boolean) {
        navEventSender.popBackStack(route, inclusive)
    }

    override val navigationEvents: StateFlow<NavigationEvent?>
        get() = navEventSender.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) {
        navEventSender.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = navEventSender.navigateTo(route, popUpToStart)

}
