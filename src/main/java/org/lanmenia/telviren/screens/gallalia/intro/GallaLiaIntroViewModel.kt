/*
 * Backs the AI features intro screen. The intro UI state gets this view model's private handlers
 * as callbacks. These log analytics events, record the user's AI opt-in or refusal through the
 * auth repository, and pop the back stack through the NavigationHost delegate. onStart mirrors
 * stored AI settings into a state flow.
 */
package org.lanmenia.telviren.screens.gallalia.intro

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import androidx.lifecycle.viewModelScope
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.util.BaseViewModel
import app.gallalia.intro.IntroUiState
import auth.AuthRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.local.datamanager.AiSettings
import repository.reflect.CheckInDao

class GallaLiaIntroViewModel(
    private val reflectRepository: CheckInDao,
    private val authRepository: AuthRepository,
    private val log: AnalyticsLogger,
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {
    /**
     * Holds a default AiSettings until onStart's collection delivers a stored value.
     */
    private val aiSettingsState = MutableStateFlow(AiSettings())

    val uiState = IntroUiState(
        enableFeature = ::enableFeature,
        doNotEnableFeature = ::doNotEnableFeature,
        popBackStack = ::popBackStack,
        logUseAiInsights = ::logUseAiInsights
    )

    /**
     * The event is logged at once and the opt-in is stored in a coroutine; this path does not pop
     * the back stack.
     */
    private fun enableFeature() {
        log.logEvent(AnalyticsEvent.AI_FEATURES_PRIVACY_ACKNOWLEDGED)
        viewModelScope.launch {
            authRepository.enableAiFeatures()
        }
    }

    private fun doNotEnableFeature() {
        viewModelScope.launch {
            authRepository.doNotEnableAiFeatures()
            // The refusal is stored before the screen closes (as DoNotEnableFeatureCoroutine did).
            popBackStack()
        }
    }

    private fun logUseAiInsights() {
        log.logEvent(AnalyticsEvent.AI_INSIGHTS_WELCOME_ACKNOWLEDGED)
    }

    /**
     * Each call launches another collection, and each collection runs until viewModelScope is
     * cancelled.
     */
    override fun onStart() {
        reflectRepository.getAiSettings().onEach { aiSettings: AiSettings ->
            aiSettingsState.update { aiSettings }
        }.launchIn(viewModelScope)
    }
}
