/*
 * Builds the main screen from the view model's UI state and the sheet, tooltip, dialog and
 * biometric state it remembers, then starts the effects that connect them. UI events from the
 * state's event flow pass only while the screen is at least started, and go into MainScreenEffect,
 * which opens sheets, shows the tools tooltip or starts biometric authentication. The
 * bottomSheetState that effect writes is then pushed into the sheet controller by syncBottomSheet.
 * The main content and sheet host get the haptic feedback setting, and the action dialog and
 * navigation handling follow them.
 */
package org.lanmenia.telviren.screens.main

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.foundation.shape.RoundedCornerShape
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import app.checkin.share.DisposableEffectLambda
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavHostController
import app.bottomsheet.BottomSheetData
import app.bottomsheet.ToolsMenu
import app.bottomsheet.TabInfo
import app.education.TapToolsTooltip
import app.navigation.handleNavigation
import app.ui.bottomsheet.BottomSheetHelper.BottomSheet as BottomSheetHost
import app.ui.bottomsheet.rememberBottomSheetController
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions as LocalAppDimens
import app.share.collectAsStateWithLifecycle as collectAsLifecycleState
import app.util.events.LifecycleEffect
import app.share.findActivity
import app.share.findComponentActivity
import app.util.LocalHapticFeedbackEnabled
import androidx.compose.runtime.CompositionLocalProvider
import org.lanmenia.telviren.R
import biometric.BiometricAuthenticator
import app.friendcode.dialog.ActionCallback
import app.friendcode.dialog.rememberActionCallback

/**
 * The dialog is shown while the callback's visible flow is true, and dismissing it calls the
 * callback's hide; turning off the platform default width lets the content set its own width.
 */
@Composable
fun showDialogIfNeeded(callback: ActionCallback) {
    val result by callback.visible.collectAsStateWithLifecycle()
    if (result) {
        Dialog(
            onDismissRequest = { callback.hide() },
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) {
            ActionDialogContent()
        }
    }
}

/**
 * The default view model is scoped to the hosting activity rather than to a navigation entry, so
 * every default caller in that activity shares one instance.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalSharedTransitionApi::class, ExperimentalMaterialNavigationApi::class)
@Composable
fun MainScreen(
    model: MainViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current.findComponentActivity()),
    navController: NavHostController,
    bottomSheetNavigator: BottomSheetNavigator,
) {
    val context = LocalContext.current
    val uiState = model.uiState
    val lastStepCompleted = uiState.lastStepCompleted.collectAsLifecycleState()
    val isHomeCurrentScreen = uiState.homeCurrentScreen.collectAsLifecycleState()
    // Nothing forces the tab bar hidden beyond the destinations it is not shown on.
    val forceHideBottomBar = remember { mutableStateOf(false) }
    val isHapticFeedbackEnabled = uiState.isHapticFeedbackEnabled.collectAsLifecycleState()
    val actionCallback = rememberActionCallback()
    // This holds which sheet to show and whether it is visible; MainScreenEffect writes it, and
    // the effect at 211 reads it.
    val bottomSheetState = remember { mutableStateOf(BottomSheetData()) }
    val lifecycleOwner = LocalLifecycleOwner.current
    val eventsFlow = uiState.eventFlow
    // UI events are only collected while the screen is at least started
    val events = remember(eventsFlow, lifecycleOwner) {
        eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    val bottomSheetController = rememberBottomSheetController()
    // The sheet moves only between hidden and fully expanded, and each proposed move is first
    // passed through confirmSheetValueChange together with bottomSheetState.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { sheetValue -> confirmSheetValueChange(sheetValue, bottomSheetState) },
    )
    // Results from this launcher go to handleActivityResult; the launcher itself is handed to
    // handleBiometricAuthentication below.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleActivityResult(result, uiState)
    }
    // The authenticator is created once and needs the activity to be an AppCompatActivity, because
    // the cast throws if it is not.
    val biometricAuthenticator = remember {
        BiometricAuthenticator(context.findActivity() as AppCompatActivity)
    }
    // A persistent tooltip is not dismissed on a timeout, so it stays until dismissed.
    val tooltipState = rememberTooltipState(isPersistent = true)

    LifecycleEffect(model::dispatchLifecycleEvent)
    // ON_DESTROY goes to the view model's actions.onDestroy (the widgets are redrawn)
    DisposableEffect(lifecycleOwner, effect = DisposableEffectLambda(lifecycleOwner, model))

    // The Unit key means only the effect built on the first composition keeps collecting, and
    // later instances are ignored; it still sees current values because it reads State objects,
    // not snapshots.
    LaunchedEffect(
        Unit,
        MainScreenEffect(
            events,
            bottomSheetController,
            tooltipState,
            uiState,
            navController,
            actionCallback,
            biometricAuthenticator,
            bottomSheetState,
            isHomeCurrentScreen,
        ),
    )
    // This restarts whenever the visible flag or the sheet screen changes, so each new combination
    // reaches the controller.
    LaunchedEffect(bottomSheetState.value.displaySheet, bottomSheetState.value.sheetScreen) {
        syncBottomSheet(bottomSheetController, bottomSheetState)
    }
    // This runs again each time the sheet settles on a new value; lastStepCompleted is passed as
    // State so its latest value is read.
    LaunchedEffect(sheetState.currentValue) {
        onSheetValueChanged(sheetState, uiState, bottomSheetState, lastStepCompleted)
    }
    LaunchedEffect(Unit) {
        handleBiometricAuthentication(biometricAuthenticator, launcher, context, uiState, actionCallback)
    }

    // The Tools tab is named while the tooltip is visible, and the value is null otherwise.
    val currentTooltip = remember(tooltipState.isVisible) {
        if (tooltipState.isVisible) ToolsMenu.Tool.Tools else null
    }
    // The map is built once, and only the Tools tab has a tooltip, using the same tooltipState
    // that MainScreenEffect shows.
    val tooltips = remember {
        mapOf<ToolsMenu.Tool, TabInfo>(ToolsMenu.Tool.Tools to TabInfo(context.getString(R.string.tap_tools_tooltip), tooltipState))
    }

    // The haptic setting reaches the content and the sheet host, but not the dialog shown after
    // this block.
    CompositionLocalProvider(LocalHapticFeedbackEnabled provides isHapticFeedbackEnabled.value) {
    SharedTransitionLayout {
        MainContent(
            tooltipState,
            navController,
            currentTooltip,
            tooltips,
            forceHideBottomBar,
            uiState,
            bottomSheetNavigator,
        )
    }

    BottomSheetHost(
        bottomSheetController,
        sheetState = sheetState,
        containerColor = LocalAppColors.current.bottomSheetBackground,
        shape = RoundedCornerShape(
            topStart = LocalAppDimens.current.bottomSheetCornerRadius,
            topEnd = LocalAppDimens.current.bottomSheetCornerRadius,
        ),
    ) {
        MainBottomSheetContent(uiState, bottomSheetController, bottomSheetState)
    }
    }

    showDialogIfNeeded(actionCallback)
    handleNavigation(model, navController)
}
