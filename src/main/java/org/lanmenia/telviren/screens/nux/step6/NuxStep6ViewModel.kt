/*
 * Backs the sixth onboarding step. Two values from RemoteConfigSource are read once at
 * construction and wrapped in state flows. They are handed, together with an accept handler, to
 * NuxStep6UiState, and accepting navigates to step seven.
 */
package org.lanmenia.telviren.screens.nux.step6

import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.nux.step6.NuxStep6UiState
import app.nux.step7.NuxStep7Routes
import app.remote2.RemoteConfigSource
import app.util.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class NuxStep6ViewModel @Inject constructor (
    remoteConfigService: RemoteConfigSource,
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

    /**
     * Read only once, so later remote config changes do not reach this screen.
     */
    private val uidState = MutableStateFlow(remoteConfigService.getUid())

    private val photoUrlState = MutableStateFlow(remoteConfigService.getPhotoUrl())

    val acceptClickState = NuxStep6UiState(
        termsOfServiceLink = photoUrlState,
        privacyLink = uidState,
        onAcceptClick = ::onAcceptClick
    )

    private fun onAcceptClick() {
        navigateTo(NuxStep7Routes.destination.route, false)
    }
}
