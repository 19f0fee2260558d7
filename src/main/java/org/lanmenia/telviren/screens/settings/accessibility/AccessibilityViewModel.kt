/*
 * Exposes three accessibility toggles to the settings screen. Haptic feedback and tools-tab
 * animation come from the data store manager, and italic text comes from the AI settings held by
 * the CheckInDao. Each setting becomes a StateFlow that reads true until its source emits. Each
 * toggle launches a coroutine in viewModelScope that writes back to that same source, so the UI
 * updates only when the source emits again. Navigation is forwarded to a private NavEventSender.
 */
package org.lanmenia.telviren.screens.settings.accessibility

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.accessibility.AccessibilityUiState
import app.datastore.DataStoreManagerImpl
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.share.stateInWhileSubscribed
import app.util.BaseViewModel
import org.lanmenia.telviren.data.local.datamanager.AccessibilitySettings
import org.lanmenia.telviren.data.local.datamanager.AiSettings
import repository.reflect.CheckInDao

class AccessibilityViewModel(
    private val reflectRepository: CheckInDao,
    private val dataStoreManager: DataStoreManagerImpl,
) : BaseViewModel<Unit>(), NavigationHost {

    private val navEventSender = NavEventSender()

    /**
     * Held as a StateFlow so that onToggleItalicText can read the current value synchronously;
     * until the DAO emits, it holds a default AiSettings().
     */
    private val aiSettings: StateFlow<AiSettings> = reflectRepository.aiSettings
        .stateInWhileSubscribed(
            initialValue = AiSettings(),
            scope = viewModelScope
        )

    private val accessibilitySettings: Flow<AccessibilitySettings> = dataStoreManager.getAccessibilitySettings()

    private val hapticEnabledFlow = dataStoreManager.getHapticFeedbackEnabled()
        .stateInWhileSubscribed(
            initialValue = true,
            scope = viewModelScope
        )

    /**
     * Derived from the whole accessibility settings flow, keeping only the tools-tab animation
     * flag.
     */
    private val toolsTabEnabledFlow = accessibilitySettings
        .map { it.isToolsTabAnimationEnabled }
        .stateInWhileSubscribed(
            initialValue = true,
            scope = viewModelScope
        )

    private val italicEnabledFlow = aiSettings
        .map { it.isItalicTextEnabled }
        .stateInWhileSubscribed(
            initialValue = true,
            scope = viewModelScope
        )

    val uiState = AccessibilityUiState(
        hapticEnabledFlow,
        toolsTabEnabledFlow,
        italicEnabledFlow,
        this::onToggleHaptics,
        this::onToggleToolsTabAnimations,
        this::onToggleItalicText,
        { popBackStack() },
    )

    /**
     * The toggle returns at once, and the new value reaches the UI only through hapticEnabledFlow
     * after the data store emits it.
     */
    private fun onToggleHaptics(enabled: Boolean) {
        viewModelScope.launch {
            dataStoreManager.setHapticFeedbackEnabled(enabled)
        }
    }

    private fun onToggleToolsTabAnimations(enabled: Boolean) {
        viewModelScope.launch {
            dataStoreManager.setToolsTabAnimations(enabled)
        }
    }

    private fun onToggleItalicText(enabled: Boolean) {
        viewModelScope.launch {
            // Only the italic flag changes; every other AiSettings field is copied from the value
            // aiSettings holds at this moment.
            reflectRepository.setAiSettings(aiSettings.value.copy(isItalicTextEnabled = enabled))
        }
    }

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
