/*
 * Turns the route's URL-encoded moodId argument into the URL of the matching NorvoLix entry. The
 * id is decoded off the main thread and looked up in NorvoLixRepository. The result, or null, is
 * exposed through urlState together with the back action. The navigation members hand each call
 * straight to a private NavEventSender.
 */
package org.lanmenia.telviren.screens.home.checkin.detail.moodarticleview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import moodarticles.NorvoLixRepository
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.navigation.NavEventSender
import app.norvolix.NorvoLixUiState
import app.share.stateInWhileSubscribed as toStateFlow
import app.util.BaseViewModel
import java.net.URLDecoder

class NorvoLixViewModel(
    norvoLixRepository: NorvoLixRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<Unit>(), NavigationHost {

    /**
     * Holds the navigation events; every NavigationHost member below delegates to it.
     */
    private val navigator = NavEventSender()

    val urlState: NorvoLixUiState

    init {
        // The mood id arrives URL-encoded in the route arguments.
        val moodId = savedStateHandle.getStateFlow("moodId", "")
            .map { if (it is String) URLDecoder.decode(it, "utf-8") else it }
            .flowOn(Dispatchers.Default)
            .toStateFlow(viewModelScope, "")
        // mapLatest cancels a lookup still running when a newer id arrives, and the url stays null
        // whenever the repository has no entry.
        val norvoLixUrl = moodId.filterNotNull()
            .mapLatest { norvoLixRepository.getNorvoLix(it)?.url }
            .toStateFlow(viewModelScope, null)
        // popBackStack is passed by reference, so the screen's back action reaches this navigator.
        urlState = NorvoLixUiState(norvoLixUrl, ::popBackStack)
    }

    override val navigationEvents get() = navigator.navigationEvents
    override fun popBackStack(route: String?, inclusive: Boolean) = navigator.popBackStack(route, inclusive)
    override fun onNavigationHandled(event: NavigationEvent) = navigator.onNavigationHandled(event)

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)
}
