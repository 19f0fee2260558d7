/*
 * Drives the splash screen. Construction runs the splash initialization with the mood repository
 * on the UI context. The exposed UI state calls back here to move on or to go back, and moving on
 * hands this view model to the navigation coroutine.
 */
package org.lanmenia.telviren.screens.splash

import kotlinx.coroutines.flow.firstOrNull
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.repository.MoodRepository
import app.util.BaseViewModel
import androidx.lifecycle.viewModelScope
import app.datastore.DataStoreManagerImpl
import app.screens.nav.NavToDestinationCoroutine
import app.screens.nav.SplashInitCoroutine
import kotlinx.coroutines.launch
import splashscreen.SplashUiState

class SplashScreenViewModel(
    private val preferences: DataStoreManagerImpl,
    moodRepository: MoodRepository
): BaseViewModel<Unit>(), NavigationHost by NavEventSender(){
    val navigator = SplashUiState(::onNavToDestination, ::popBackStack)

    init {
        viewModelScope.launch(context = uiContext) {
            SplashInitCoroutine(moodRepository)()
        }
    }

    private fun onNavToDestination() {
        viewModelScope.launch {
            // This runs in viewModelScope's default context, not the uiContext used for
            // initialization.
            NavToDestinationCoroutine(this@SplashScreenViewModel)()
        }
    }

    // A missing stored value counts as true
    suspend fun checkOnboarding()= preferences.startupFlag().firstOrNull() ?: true
}
