package org.lanmenia.telviren.screens.main

import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.bottomsheet.BottomSheetData
import app.ui.bottomsheet.BottomSheetController
import biometric.BiometricAuthenticator
import app.friendcode.dialog.ActionCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

@OptIn(ExperimentalMaterial3Api::class)
internal class MainScreenEffect(
    private val events: Flow<Any>,
    private val bottomSheetController: BottomSheetController,
    private val tooltipState: TooltipState,
    private val uiState: MainUiState,
    private val navController: NavHostController,
    private val actionCallback: ActionCallback,
    private val biometricAuthenticator: BiometricAuthenticator,
    private val bottomSheetState: MutableState<BottomSheetData>,
    private val isHomeCurrentScreen: State<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels the handler still running for the previous event, such as a
        // suspended tooltip show, when a new event arrives.
        events.collectLatest { event ->
            if (event is MainViewModel.UiEvent.ShowSheet) {
                // Setting visible to true is what makes the sheet open. An open journey step's sheet (stored as
                // shown already) is not replaced by the privacy sheet: not yet accepted, it is offered again when the bar next shows.
                if (!(bottomSheetState.value.displaySheet && bottomSheetState.value.sheetScreen is app.bottomsheet.FriendShareState.JourneyStepState &&
                        event.sheetScreen is app.bottomsheet.FriendShareState.TermsPrivacyModal)) {
                    bottomSheetState.value = BottomSheetData(event.sheetScreen, true)
                }
            } else if (event == MainViewModel.UiEvent.DisplaysToolsTooltip) {
                // Any open sheet but a journey step's (it is stored as shown already) is hidden before the tooltip is shown.
                if (bottomSheetState.value.sheetScreen !is app.bottomsheet.FriendShareState.JourneyStepState) bottomSheetController.hide()
                // Off the home screen the event is dropped, not deferred.
                if (isHomeCurrentScreen.value) {
                    tooltipState.show(MutatePriority.Default)
                }
            } else if (event == MainViewModel.UiEvent.PromptBiometricAuthentication) {
                // The current route is recorded before authenticating, and is null when there is
                // no destination.
                uiState.setAuthenticationEntryPoint(navController.currentDestination?.route.orEmpty())
                actionCallback.show()
                biometricAuthenticator.authenticate()
            }
        }
    }
}
