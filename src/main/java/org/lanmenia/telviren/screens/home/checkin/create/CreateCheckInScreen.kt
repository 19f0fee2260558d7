/*
 * Builds the check-in creation screen, where a mood is picked step by step, and connects it to its
 * view model. CreateCheckInScreen gets the screen's view model and an activity-wide MainViewModel,
 * passes the UI state to CreateCheckInContent and hooks up navigation. CreateCheckInContent turns
 * the state flows into Compose state and runs effects that react to the focused mood, the current
 * step and one-off UI events. It then lays out the top bar, bottom bar and mood selection body,
 * which share remembered flags such as isMoodFocused, isTooltipVisible and tooltipSize.
 */
package org.lanmenia.telviren.screens.home.checkin.create

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavHostController
import app.telviren.ui.StepperWithTitle as AppScaffold
import app.util.LocalHapticFeedbackEnabled
import app.share.findActivity
import kotlinx.coroutines.flow.collectLatest
import app.navigation.handleNavigation
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.main.MainViewModel
import app.theme.LocalAppColorPalette as LocalAppColors
import app.checkin2.CategoryAnimationEffect
import app.checkin2.CheckInContentWrapper
import app.checkin2.CheckInTopBarContent
import app.checkin2.CreateCheckInContentEffect
import app.checkin2.CreateCheckInContent
import app.checkin2.MoodSelectContent
import app.rentetro.RenteTroState
import app.rentetro.rememberStateStore
import app.ui.graphics2.MoodSelectStep
import app.telviren.ui.StepperContent

val SmallSpacing = 4.dp
val LargeSize = 70.dp
val MediumSize = 25.dp
val MediumSpacing = 12.dp
val SmallGap = 4.dp
val HorizontalPadding = 24.dp
val ScreenHorizontalPadding = 16.dp
val indicatorEndPadding = 24.dp

@Composable
fun CreateCheckInContent(
    uiState: CreateCheckInUiState,
    onResume: () -> Unit,
) {
    val density = LocalDensity.current
    val isHapticsEnabled = LocalHapticFeedbackEnabled.current
    val coroutineScope = rememberCoroutineScope()
    val viewState = uiState.viewState.collectAsState()
    val selectedCategory = uiState.selectedCategory.collectAsState()
    val focusedMood = uiState.focusedMood.collectAsState()
    val zalbeNorItems = uiState.zalbeNorItems.collectAsState()
    val isMoodFocused = remember { mutableStateOf(false) }
    val tooltipSize = remember { mutableStateOf(DpSize.Zero) }
    val isTooltipVisible = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Only deliver UI events while the screen is at least started
    val events = remember(uiState.eventsFlow, lifecycleOwner) {
        uiState.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    // Read during composition because stringResource is composable; the same text seeds the
    // tooltip store's idle state and is passed to the focus effect.
    val rememberSavedQuality = stringResource(R.string.remember_saved_quality)
    val tooltipState = rememberStateStore(RenteTroState.Idle(rememberSavedQuality), true)
    val context = LocalContext.current
    // Keyed on the focused mood, so each change cancels the running effect and starts a new one
    // with the fresh value.
    LaunchedEffect(focusedMood.value) {
        CreateCheckInContentEffect(
            focusedMood,
            rememberSavedQuality,
            uiState,
            context,
            isHapticsEnabled,
            isMoodFocused,
            tooltipState
        ).invokeSuspend(this)
    }
    // collectLatest drops the handling of an event when a newer one arrives; this collector only
    // ever sets isTooltipVisible to true.
    LaunchedEffect(events) {
        events.collectLatest { event ->
            if (event is CreateCheckInViewModel.UiEvent.DisplayQuickSaveTooltip) {
                isTooltipVisible.value = true
            }
        }
    }
    // Remembered so the animation value survives recomposition; it starts at 0 and the effect
    // below drives it whenever the step changes.
    val categoryTransition = remember { Animatable(0f) }
    LaunchedEffect(viewState.value) {
        CategoryAnimationEffect(coroutineScope, categoryTransition, viewState).invokeSuspend(this)
    }
    // Keyed on Unit, so the observer is added once per entry into composition and removed in
    // onDispose. A newly added lifecycle observer is replayed the events up to the current state,
    // so onResume also runs at once when the owner is already resumed.
    DisposableEffect(Unit) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                onResume()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // Replaces the default system back behaviour with the state's back handler while this screen
    // is composed.
    BackHandler(onBack = uiState.onNavBackClick)
    val modifier = Modifier.fillMaxSize()
    val backgroundColor = LocalAppColors.current.background
    // The close and hint buttons on top, the mood bar below the grid while a mood is picked.
    AppScaffold(
        modifier,
        backgroundColor,
        topBar = {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = ScreenHorizontalPadding, vertical = MediumSpacing),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                CheckInContentWrapper(uiState, viewState)
                Row(horizontalArrangement = Arrangement.spacedBy(MediumSpacing)) {
                    CheckInTopBarContent(isTooltipVisible, uiState, viewState)
                }
            }
        },
        bottomBar = {
            CreateCheckInContent(density, tooltipSize, viewState, tooltipState)
        },
    ) { paddingValues ->
        MoodSelectContent(
            paddingValues,
            categoryTransition,
            uiState,
            viewState,
            isMoodFocused,
            isHapticsEnabled,
            isTooltipVisible,
            tooltipSize,
            zalbeNorItems,
            focusedMood,
            selectedCategory
        )
    }
}

@Composable
fun CreateCheckInScreen(
    navController: NavHostController,
    viewModel: CreateCheckInViewModel = hiltViewModel(),
    mainViewModel: MainViewModel = hiltViewModel(LocalContext.current.findActivity() as androidx.activity.ComponentActivity),
) {
    CreateCheckInContent(
        uiState = viewModel.uiState,
        onResume = { mainViewModel.uiState.hideBottomBar(true) },
    )
    viewModel.handleNavigation(navController)
}
