/*
 * Builds the tools home screen. A Hilt view model supplies a ToolsUiState whose flows are
 * collected into Compose state and passed into one lazy column filled by toolsItems. Until
 * toolGuideIntroDisplayed becomes true, a full-screen EmptyState overlay is drawn over the
 * scaffold and a transparent spacer swallows touches on the list. Tapping the overlay runs a 700
 * ms fade-and-grow animation, then calls onClickVideoIntroductionBtn. A lifecycle-gated events
 * flow shows the toolbox tooltip or resets the tool list's scroll, and the page's scroll position
 * decides how the top bar background is drawn.
 */
package org.lanmenia.telviren.screens.home.tools.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import app.mood.ui2.EmptyState
import app.navigation.handleNavigation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.share.clickableComposed as clickableWithoutRipple
import androidx.navigation.NavController
import app.util.LocalHapticFeedbackEnabled
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalSharedTransitionScope

/**
 * Gets the view model through Hilt, draws the content inside the shared transition scope taken
 * from LocalSharedTransitionScope, then hands navController to the view model's navigation
 * handling.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun ToolsScreen(
    navController: NavController,
    model: ToolsViewModel?,
    animatedContentScope: AnimatedContentScope,
) {
    val viewModel: ToolsViewModel = hiltViewModel()

    LocalSharedTransitionScope.current.ToolsScreenContent(
        uiState = viewModel.uiState,
        animatedContentScope = animatedContentScope,
    )

    viewModel.handleNavigation(navController)
}

/**
 * Collects every state flow with lifecycle awareness, so collection pauses while the lifecycle is
 * below STARTED, and lays out the scaffold, the intro overlay and the event handling.
 */
@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalMaterial3Api::class)
@Composable
fun SharedTransitionScope.ToolsScreenContent(
    uiState: ToolsUiState,
    animatedContentScope: AnimatedContentScope,
) {
    val context = LocalContext.current
    val hapticFeedbackEnabled = LocalHapticFeedbackEnabled.current

    val recommendedTools by uiState.toolSuggestions.collectAsStateWithLifecycle()
    val favoriteToolList by uiState.favoriteTools.collectAsStateWithLifecycle()
    val totalQuotes by uiState.totalQuotes.collectAsStateWithLifecycle()
    val mediaPlayer by uiState.mediaPlayer.collectAsStateWithLifecycle()
    val toolGuideIntroDisplayed by uiState.toolGuideIntroDisplayed.collectAsStateWithLifecycle()
    val areLottieAnimationsEnabled by uiState.areLottieAnimationsEnabled.collectAsStateWithLifecycle()
    // Becomes true once the page column can scroll backward, meaning it is no longer at the top;
    // drawTopBarBackground reads it when drawing.
    val topBarState = remember { mutableStateOf(false) }

    // Scroll state for the inner tool list, which ScrollToolBox resets; the page column uses the
    // separate state on the next line.
    val toolListScrollState = rememberLazyListState()
    val pageScrollState = rememberLazyListState()
    // A persistent tooltip is not dismissed automatically after a timeout.
    val tooltipState = rememberTooltipState(isPersistent = true)

    val isExpanded = remember { mutableStateOf(false) }

    // Theme cards are laid out two per row
    val toolsThemes =
        remember {
            // Nine themes chunked by two give five rows; the last row holds only CREATIVITY.
            listOf(
                ToolTheme.BEST_SELF,
                ToolTheme.BREATHE,
                ToolTheme.QUOTES,
                ToolTheme.MOVE,
                ToolTheme.LEARN,
                ToolTheme.MINDFULNESS,
                ToolTheme.RETHINK,
                ToolTheme.CONNECTIONS,
                ToolTheme.CREATIVITY,
            ).chunked(2)
        }

    // Keyed on the list, so the id lookup map is rebuilt only when the favourites change; if ids
    // repeat, associateBy keeps the last tool.
    val favoriteTools = remember(favoriteToolList) { favoriteToolList.associateBy { it.id } }

    val dimensions = AppDimensions.current

    val scope = rememberCoroutineScope()

    // Set to true by a tap on the overlay; it is the key that starts the intro animation below.
    val firstTimeEnteringToolsScreen = remember { mutableStateOf(false) }

    // Drives the overlay's alpha from 1 to 0; the second Animatable drives its scale from 1 to
    // 1.4.
    var firstAnimationScale = remember { Animatable(1f) }
    var secondAnimationScale = remember { Animatable(1f) }

    // Fades out and scales up the intro overlay, then reports it as dismissed
    LaunchedEffect(firstTimeEnteringToolsScreen.value) {
        if (firstTimeEnteringToolsScreen.value) {
            // Runs in the composition-bound scope rather than the effect's own coroutine, so a
            // change of the key does not cancel the running animation.
            scope.launch {
                launch {
                    firstAnimationScale.snapTo(1f)
                    firstAnimationScale.animateTo(0f, animationSpec = tween(700))
                }
                launch {
                    secondAnimationScale.snapTo(1f)
                    secondAnimationScale.animateTo(1.4f, animationSpec = tween(700))
                }
                // Matches the 700 ms tweens, so the callback fires just as both parallel
                // animations end; the child coroutines are not joined.
                delay(700)
                uiState.onClickVideoIntroductionBtn()
            }
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    val events =
        remember(uiState.eventsFlow, lifecycleOwner) {
            // Remembered so recomposition does not wrap the flow again; a new wrapper is made only
            // when the flow or the lifecycle owner changes.
            uiState.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
        }

    LaunchedEffect(Unit) {
        // collectLatest cancels the work for an earlier event when a new one arrives, for example
        // a scroll still inside its 100 ms wait.
        events.collectLatest { event ->
            if (event is ToolsViewModel.ToolsEvent.DisplayToolboxBubbleTip) {
                tooltipState.show(MutatePriority.Default)
            } else if (event is ToolsViewModel.ToolsEvent.ScrollToolBox) {
                delay(100)
                // Jumps the inner tool list to its first item at offset 0, without animation.
                toolListScrollState.scrollToItem(0, 0)
            }
        }
    }

    Scaffold(
        modifier =
            Modifier.graphicsLayer {
                // Dims the whole scaffold to half opacity while the toolbox tooltip is showing.
                alpha = if (tooltipState.isVisible) 0.5f else 1f
            },
        topBar = {
            TopAppBar(
                title = { ToolsTopBarTitle() },
                modifier =
                    Modifier
                        .drawBehind { drawTopBarBackground(topBarState.value) }
                        .statusBarsPadding(),
                actions = { ToolsTopBarActions(uiState) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = LocalAppColors.current.background),
            )
        },
    ) { paddingValues ->
        Spacer(Modifier.padding(paddingValues))
        LazyColumn(state = pageScrollState) {
            // Written while the lazy list content is built, so the top bar flag follows the page
            // scroll position.
            topBarState.value = pageScrollState.canScrollBackward
            // isExpanded is passed as a MutableState so toolsItems can change it; topBarState is
            // passed as a plain value read now.
            toolsItems(
                toolsThemes = toolsThemes,
                isExpanded = isExpanded,
                uiState = uiState,
                sharedTransitionScope = this@ToolsScreenContent,
                favoriteTools = favoriteTools,
                animatedContentScope = animatedContentScope,
                paddingValues = paddingValues,
                topBarState = topBarState.value,
                horizontalPadding = dimensions.horizontalPadding,
                toolListScrollState = toolListScrollState,
                tooltipState = tooltipState,
                favoriteToolList = favoriteToolList,
                context = context,
                hapticFeedbackEnabled = hapticFeedbackEnabled,
                recommendedTools = recommendedTools,
                totalQuotes = totalQuotes,
            )
        }
        // Blocks touches on the list while the intro overlay is shown
        if (!toolGuideIntroDisplayed) {
            // The empty click handler consumes taps, so the list underneath cannot be used until
            // the intro has been displayed.
            Spacer(Modifier.fillMaxSize().clickableWithoutRipple(true) {})
        }
    }

    // Placed after the Scaffold so the overlay is drawn on top of it; it stays until the state
    // reports the intro as displayed.
    if (!toolGuideIntroDisplayed) {
        EmptyState(
            mediaPlayer,
            Modifier
                .graphicsLayer {
                    // The Animatable values are read inside graphicsLayer, so each animation frame
                    // updates the layer without recomposing.
                    alpha = firstAnimationScale.value
                    scaleX = secondAnimationScale.value
                    scaleY = secondAnimationScale.value
                }
                .fillMaxSize()
                .systemBarsPadding(),
            onClick = {
                firstTimeEnteringToolsScreen.value = true
            },
        )
    }
}
