@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalSharedTransitionApi::class, ExperimentalMaterialNavigationApi::class)

package org.lanmenia.telviren.screens.main

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.bottomsheet.BottomSheetData
import app.bottomsheet.FriendShareState
import app.bottomsheet.TabInfo
import app.bottomsheet.ToolsMenu
import app.friendcode.dialog.ActionCallback
import app.main.MainScreenEffect as SyncBottomSheetEffect
import app.main.MainScreenHiddenEffect
import app.main.MainScreenLaunchedEffect
import app.main.ScreenContentLambda
import app.main.SharedTransitionLayoutLambda
import app.theme.LocalAppColorPalette
import app.ui.bottomsheet.BottomSheetController
import biometric.BiometricAuthenticator
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import kotlinx.coroutines.CoroutineScope
import org.lanmenia.telviren.data.local.entity.UserJourneyStep

/**
 * The cover shown while the app lock asks who the user is, so nothing of the app shows behind the
 * prompt.
 */
@Composable
fun ActionDialogContent() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColorPalette.current.background),
    )
}

/**
 * The main scaffold (tab bar and navigation host). The tab bar shows on the tab destinations
 * unless [forceHideBottomBar] is true; the view model hears each change, and whether the check-in
 * tab (home) is the current screen.
 */
@Composable
fun SharedTransitionScope.MainContent(
    tooltipState: TooltipState,
    navController: NavHostController,
    currentTooltip: ToolsMenu.Tool?,
    tooltips: Map<ToolsMenu.Tool, TabInfo>,
    forceHideBottomBar: State<Boolean>,
    uiState: MainUiState,
    @Suppress("UNUSED_PARAMETER") bottomSheetNavigator: BottomSheetNavigator,
) {
    val backStackEntry by navController.currentBackStackEntryAsState()
    val route = backStackEntry?.destination?.route
    val barVisible = ToolsMenu.tools.value.any { it.accent.route == route } && !forceHideBottomBar.value
    LaunchedEffect(barVisible) {
        uiState.hideBottomBar(!barVisible)
    }
    LaunchedEffect(route) {
        uiState.setHomeCurrentScreen(route == ToolsMenu.Tool.CheckIn.accent.route)
    }
    SharedTransitionLayoutLambda(
        tooltipState,
        navController,
        currentTooltip,
        tooltips,
        forceHideBottomBar,
        uiState,
    ).Content(this)
}

/** The body of the main screen's bottom sheet. */
@Composable
fun MainBottomSheetContent(
    uiState: MainUiState,
    bottomSheetController: BottomSheetController,
    bottomSheetState: MutableState<BottomSheetData>,
) {
    ScreenContentLambda(uiState, bottomSheetController, bottomSheetState).Content()
}

/** A policy sheet can't be swiped away: it closes only once the user accepts it. */
fun confirmSheetValueChange(sheetValue: SheetValue, bottomSheetState: MutableState<BottomSheetData>): Boolean =
    sheetValue != SheetValue.Hidden ||
        bottomSheetState.value.sheetScreen !is FriendShareState.TermsPrivacyModal

/**
 * Back from the device's security settings (opened because no screen lock was set): the app lock
 * asks again.
 */
fun handleActivityResult(@Suppress("UNUSED_PARAMETER") result: ActivityResult, uiState: MainUiState) {
    uiState.navToBiometricAuthScreen()
}

/** Pushes the requested sheet to the controller: shown while displaySheet is true, else hidden. */
suspend fun CoroutineScope.syncBottomSheet(
    bottomSheetController: BottomSheetController,
    bottomSheetState: MutableState<BottomSheetData>,
) {
    @Suppress("UNCHECKED_CAST")
    val effect = SyncBottomSheetEffect(bottomSheetController, bottomSheetState, null) as suspend (CoroutineScope) -> Unit
    effect(this)
}

/** Once the sheet has settled hidden, the request and the current sheet are cleared. */
suspend fun CoroutineScope.onSheetValueChanged(
    sheetState: SheetState,
    uiState: MainUiState,
    bottomSheetState: MutableState<BottomSheetData>,
    lastStepCompleted: State<UserJourneyStep?>,
) {
    @Suppress("UNCHECKED_CAST")
    val effect = MainScreenHiddenEffect(sheetState, uiState, bottomSheetState, lastStepCompleted, null) as suspend (CoroutineScope) -> Unit
    effect(this)
}

/** Follows the app lock's outcomes for as long as the main screen is shown. */
suspend fun CoroutineScope.handleBiometricAuthentication(
    biometricAuthenticator: BiometricAuthenticator,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
    uiState: MainUiState,
    actionCallback: ActionCallback,
) {
    MainScreenLaunchedEffect(biometricAuthenticator, launcher, context, uiState, actionCallback).invoke(this)
}
