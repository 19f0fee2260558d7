/*
 * Renders a tool's steps as a horizontal pager, with one extra page before the first step and one
 * after the last, and keeps the playback controller in step with it. When a step page settles, the
 * audio seeks to that step and the step index is reported. Settling on the trailing page navigates
 * back. Scrolling stops playback through RethinkDetailAutoDismiss. Lifecycle-bound progress events
 * resume or pause playback through RethinkDetailCollector. A lifecycle observer lives for as long
 * as the screen is composed, and the bottom button first marks the tool complete and then opens
 * the feedback sheet.
 */
package org.lanmenia.telviren.screens.home.tools.rethink.detail

import app.briralin.bookmark.SpacingMedium
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavController
import app.rethink.detail.AudioStopAndNavigate
import buttons.ContinueButton
import app.ui.buttons.Button as AppButton
import kotlinx.coroutines.launch
import app.navigation.handleNavigation
import app.playback.AutoAdvancingIndicator
import app.playback.rememberDuration as rememberPlaybackController
import player.seekTo
import review.rememberFeedbackSheetState
import sheets.FeedbackSheet
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions as LocalDimensions
import app.theme.LocalSharedTransitionScope
import app.theme.toDp
import transition.SharedElementKey
import transition.SharedElementOrigin
import transition.SharedElementType

@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalMaterial3Api::class)
@Composable
fun SharedTransitionScope.RethinkDetailContent(
    uiState: RethinkDetailUiState,
    animatedContentScope: AnimatedContentScope
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val controller = rememberPlaybackController()
    val isLoading = uiState.isLoading.collectAsStateWithLifecycle()
    val isBookmarked = uiState.isBookmarked.collectAsStateWithLifecycle()
    val playbackState = uiState.playbackState.collectAsStateWithLifecycle()
    val isAudioOn = uiState.isAudioOn.collectAsStateWithLifecycle()
    val eventsFlow = uiState.eventsFlow
    // flowWithLifecycle passes events only while the lifecycle is at least STARTED, so no pause or
    // resume reaches the controller in the background; the flow is rebuilt if either key changes.
    val lifecycleEvents = remember(eventsFlow, lifecycle) { eventsFlow.flowWithLifecycle(lifecycle) }
    val toolItem = uiState.toolItem
    // A null tool item or a null steps list counts as zero steps.
    val stepCount = remember(toolItem?.steps) { toolItem?.steps?.size ?: 0 }
    // Step i sits on page i + 1. For example, 3 steps give pages 0 to 4, with the steps on pages
    // 1, 2 and 3 and a trailing page 4.
    val pageCount = remember(stepCount) { stepCount + 2 }
    // Always equals stepCount; each page receives it as the number of step pages.
    val contentPageCount = remember(pageCount) { pageCount - 2 }
    val pagerState = rememberPagerState(pageCount = { pageCount })
    // True while the pager rests between two pages; derivedStateOf notifies readers only when this
    // boolean flips, not on every offset change.
    val isScrolling = remember { derivedStateOf { pagerState.currentPageOffsetFraction != 0f } }
    // Recomputed whenever currentPage changes; the last page is the one after the final step.
    val isLastPage = remember(pagerState.currentPage) { pagerState.currentPage == pageCount - 1 }
    val isFirstPage = remember(pagerState.currentPage) { pagerState.currentPage == 0 }
    val headerHeight = LocalDimensions.current.headerSize
    val bottomPadding = LocalDimensions.current.paddingLarge
    val isCompleted = remember { mutableStateOf(false) }
    val sheetState = rememberFeedbackSheetState()
    // Jumps to the trailing page, which the settledPage effect treats as leaving the screen.
    val onSkip = { scope.launch { pagerState.animateScrollToPage(stepCount + 1) } }

    // Reaching the last page navigates back; otherwise the audio jumps to the settled step.
    LaunchedEffect(pagerState.settledPage) {
        val page = pagerState.settledPage
        // Page 0 has no step, so nothing is sought or reported there.
        if (page <= 0) return@LaunchedEffect
        if (page == pageCount - 1) {
            uiState.onNavBack()
        } else if (isAudioOn.value == true) {
            val steps = uiState.toolItem?.steps ?: return@LaunchedEffect
            // Page p maps to step p - 1, so page 2 seeks to steps[1]; a null element ends the
            // effect without seeking.
            val step = steps[page - 1] ?: return@LaunchedEffect
            // A missing startMs counts as 0; for example, startMs 5000 with offsetMs 250 seeks to
            // 5250.
            controller.seekTo((step.startMs ?: 0L) + step.offsetMs)
            uiState.onStepChanged(page - 1)
        }
    }

    // Re-runs each time isScrolling flips, and the dismiss object reads the value at call time, so
    // only the switch into scrolling stops playback.
    LaunchedEffect(isScrolling.value) {
        RethinkDetailAutoDismiss(controller, uiState, isScrolling)()
    }

    // Keyed on Unit, so a single collector runs while the screen is composed and is cancelled when
    // it leaves.
    LaunchedEffect(Unit) {
        lifecycleEvents.collect(RethinkDetailCollector(controller))
    }

    // Removing the observer on dispose keeps it from outliving the screen.
    // On dispose the narration's sound is turned back on and the audio service stopped too.
    DisposableEffect(Unit) {
        val observer = AudioLifecycleObserver(context, uiState, controller)
        lifecycle.addObserver(observer)
        onDispose {
            // The same observer instance that was added is handed over on dispose.
            AudioStopAndNavigate(uiState, context, lifecycle, observer).dispose()
        }
    }

    var containerModifier: Modifier = Modifier
    // In inspection mode (previews) no shared-bounds modifier is applied; otherwise the container
    // is matched under the key built from the caller's origin.
    if (!LocalInspectionMode.current) {
        containerModifier = containerModifier.sharedBounds(
            rememberSharedContentState(
                SharedElementKey(uiState.toolId, SharedElementType.CONTAINER, uiState.origin)
            ),
            animatedVisibilityScope = animatedContentScope
        )
    }
    // A second sharedBounds matches the same tool's container under the CATEGORY origin, so a
    // transition keyed with either origin can find it.
    val sharedModifier = if (!LocalInspectionMode.current) {
        containerModifier.sharedBounds(
            rememberSharedContentState(
                SharedElementKey(uiState.toolId, SharedElementType.CONTAINER, SharedElementOrigin.CATEGORY)
            ),
            animatedVisibilityScope = animatedContentScope
        )
    } else {
        containerModifier
    }

    // navigationBarsPadding keeps the content clear of the system navigation bar.
    Box(modifier = sharedModifier.navigationBarsPadding().fillMaxSize()) {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        RethinkDetailNavigationIcon(isLastPage, onSkip, scope, isCompleted, pagerState)
                    },
                    actions = {
                        RethinkDetailActions(isFirstPage, isLastPage, onSkip, playbackState, uiState, isBookmarked)
                    }
                )
            }
        ) { paddingValues ->
            Box {
                // The top padding comes from the Scaffold, so the content starts below the app
                // bar.
                Column(
                    modifier = Modifier
                        .padding(top = paddingValues.calculateTopPadding(), bottom = bottomPadding)
                        .padding(horizontal = LocalDimensions.current.paddingMedium),
                    verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.paddingMedium),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val item = uiState.toolItem
                    // The pager is composed only once the tool item exists; until then the column
                    // holds just the indicator.
                    if (item != null) {
                        // Pages are keyed by their index. With a threshold of 0.15, a release
                        // without a fling moves to the neighbouring page once more than 15% of a
                        // page has been dragged.
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier.weight(1f, fill = true),
                            flingBehavior = PagerDefaults.flingBehavior(
                                state = pagerState,
                                snapPositionalThreshold = 0.15f
                            ),
                            key = { it }
                        ) { page ->
                            RethinkDetailPage(
                                page,
                                pagerState,
                                uiState,
                                this@RethinkDetailContent,
                                item,
                                animatedContentScope,
                                contentPageCount,
                                pageCount,
                                headerHeight,
                                playbackState
                            )
                        }
                    }
                    // settledPage - 1 is the step index: -1 on page 0 and stepCount on the
                    // trailing page, both of which getOrNull turns into a null duration.
                    val durationMs = uiState.toolItem?.steps?.getOrNull(pagerState.settledPage - 1)?.durationMs
                    // Recomposed with the settled step's duration each time settledPage changes,
                    // and it forwards its two phases to onPlay and onPause.
                    AutoAdvancingIndicator(
                        pagerState = pagerState,
                        pageIndex = pageCount,
                        progressBarController = controller,
                        itemCount = stepCount,
                        onPhaseOne = { uiState.onPlay() },
                        onPhaseTwo = { uiState.onPause() },
                        delayMillis = durationMs
                    )
                }
                // isCompleted is plain remembered state, so once it is set the feedback button
                // stays until the screen leaves composition.
                if (isCompleted.value) {
                    Box(
                        modifier = Modifier
                            .padding(horizontal = LocalDimensions.current.paddingXLarge)
                            .fillMaxWidth()
                            .height(SpacingMedium)
                            .align(Alignment.BottomCenter)
                    ) {
                        // Opens the feedback sheet; each dismissal of that sheet is reported
                        // through onFeedback below.
                        AppButton(
                            text = stringResource(2131821227),
                            onClick = { sheetState.open(context) },
                            modifier = Modifier.fillMaxWidth(),
                            colors = ButtonDefaults.textButtonColors(contentColor = LocalAppColors.current.accent)
                        )
                    }
                } else {
                    // Shown until the tool is completed and disabled while loading is reported;
                    // pressing it reports completion before swapping in the feedback button.
                    ContinueButton(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = LocalDimensions.current.paddingLarge)
                            .height(SpacingMedium)
                            .graphicsLayer {
                                // On the trailing page the button is only made transparent, so it
                                // keeps its layout space.
                                alpha = if (pagerState.currentPage == pageCount - 1) 0f else 1f
                            },
                        enabled = !isLoading.value,
                        onClick = {
                            uiState.onComplete()
                            isCompleted.value = true
                        }
                    )
                }
            }
        }
    }
    // Every dismissal calls onFeedback with the same fixed arguments, 1 and 1f.
    FeedbackSheet(sheetState, onDismiss = { uiState.onFeedback(1, 1f) })
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun RethinkDetailScreen(
    navController: NavController,
    animatedContentScope: AnimatedContentScope,
    model: RethinkDetailViewModel = hiltViewModel()
) {
    // The shared transition scope comes from a composition local, which lets the content call
    // sharedBounds as an extension of that scope.
    with(LocalSharedTransitionScope.current) {
        RethinkDetailContent(
            uiState = model.uiState,
            animatedContentScope = animatedContentScope
        )
    }

    // Navigation is wired here with the model and the NavController, because the content only
    // receives uiState.
    handleNavigation(model, navController)
}

/**
 * These are public top-level sizes in dp, visible across the package.
 */
val SpacingSmall = 40.dp
val SpacingLarge = 180.dp
