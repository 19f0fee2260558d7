package org.lanmenia.telviren.screens.main

import app.bottomsheet.BottomSheetData
import app.education.EducationItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Equality compares the function fields by reference, so two instances differ unless they share
 * the same lambda objects.
 */
data class MainUiState(
    val eventsFlow: Flow<MainViewModel.UiEvent>,
    val forceHideBottomBar: StateFlow<Boolean>,
    val lastStepCompleted: StateFlow<EducationItem?>,
    val currentBottomSheet: StateFlow<BottomSheetData?>,
    val allowInAppUpdate: StateFlow<Boolean>,
    val inAppUpdateType: StateFlow<Int>,
    val isHomeCurrentScreen: StateFlow<Boolean>,
    val isHapticFeedbackEnabled: StateFlow<Boolean>,
    val hideBottomBar: Function0<Unit>,
    val resetCheckInInfo: Function0<Unit>,
    val setHomeCurrentScreen: Function0<Unit>,
    val clearCurrentBottomSheet: Function0<Unit>,
    val onWatchVideoClick: Function0<Unit?>,
    val navigateToEmotions101: Function0<Unit?>,
    val onTermsPrivacyAccepted: Function0<Unit?>,
    val triggerSplashScreenEndEvent: Function0<Unit>,
    val onSelectTab: Function1<Tabs, Unit>,
    val onNavToBiometricAuthScreen: Function0<Unit>,
    val setAuthenticationEntryPoint: Function1<String?, Unit>,
    val onShareFriendCode: Function0<Unit>
)
