/*
 * Bundles what the main screen reads and what it may call: flows it collects for state and one-off
 * events, and plain functions that pass user actions and screen changes back to the code that
 * built the instance.
 */
package org.lanmenia.telviren.screens.main

import androidx.navigation.NavDestination
import app.bottomsheet.ToolsMenu
import app.education.ModalEducation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.local.entity.UserJourneyStep

/**
 * As a data class, its equality and copy compare flow and function references rather than their
 * current values. eventFlow is typed Any, and MainScreenEffect acts only on the
 * MainViewModel.UiEvent values it matches, ignoring everything else.
 */
data class MainUiState(
    val eventFlow: Flow<Any>,
    val homeCurrentScreen: StateFlow<Boolean>,
    val journeyStep: StateFlow<UserJourneyStep?>,
    /** The journey's last completed step: once it is step 10, a closed sheet opens the Emotions 101 certificate. */
    val lastStepCompleted: StateFlow<UserJourneyStep?>,
    val currentBottomSheet: StateFlow<Any?>,
    val showHealthConnectPermissionDialog: StateFlow<Boolean>,
    val uid: StateFlow<String?>,
    val bottomBarVisible: StateFlow<Boolean>,
    val shouldPromptHealthConnect: StateFlow<Boolean>,
    val isHapticFeedbackEnabled: StateFlow<Boolean>,
    val hideBottomBar: Function1<Boolean, Unit>,
    val resetCheckInInfo: Function0<Unit>,
    val setHomeCurrentScreen: Function1<Boolean, Unit>,
    val clearCurrentBottomSheet: Function0<Unit>,
    val onWatchVideoClick: Function1<Long, Unit>,
    val navigateToEmotions101: Function0<Unit>,
    val onTermsPrivacyAccepted: Function1<ModalEducation, Unit>,
    val triggerSplashScreenEndEvent: Function0<Unit>,
    val selectTab: Function2<NavDestination?, ToolsMenu.Tool, Unit>,
    val onShareFriendCode: Function0<Unit>,
    val navToBiometricAuthScreen: Function0<Unit>,
    val setAuthenticationEntryPoint: Function1<String, Unit>
)
