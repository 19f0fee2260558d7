/*
 * Shows a swipeable detail view of check-ins: a header pager that cannot be swiped and only
 * mirrors a main pager, inside a scaffold whose top bar opens an options sheet.
 * CheckInDetailScreen passes the view model's CheckInDetailUiState and the shared-transition scope
 * to CheckInDetailScreenContent. That composable reads the state's flows, sends user actions back
 * through the state's callbacks, and reacts to one-shot events such as error toasts and the
 * instructions dialog. The selected index from the state drives both pagers, while each settled
 * page goes back to the state and each shown check-in id goes to the previous back-stack entry.
 * Camera and storage permissions gate image editing and export, and a settings sheet is shown when
 * they are denied.
 */
package org.lanmenia.telviren.screens.home.checkin.detail

import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.rememberPermissionState
import app.share.clickableComposed as clickableWithoutIndication
import app.share.collectAsStateWithLifecycle
import app.util.events.LifecycleEffect
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.navigation.handleNavigation
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.checkInTags
import app.camera.allPermissionsGranted
import app.camera.requiredPermissions
import photos.PermissionSettingsSheet
import app.remote2.Resource
import app.util.LocalHapticFeedbackEnabled
import app.ui.bottomsheet.BottomSheetHelper.BottomSheet
import app.ui.bottomsheet.rememberBottomSheetController as rememberSheetState
import storage.StoragePermissionSettingsSheet
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions as LocalDimensions
import app.theme.LocalSharedTransitionScope

// Sample state built for previews.
private val previewUiState = CheckInDetailUiState(
    emptyFlow(),
    0,
    Resource.Success(CheckInAndDetails.preview1),
    MutableStateFlow(emptyList()),
    MutableStateFlow(CheckInAndDetails.preview1),
    MutableStateFlow(0),
    MutableStateFlow(false),
    {},
    {},
    {},
    {},
    {},
    {},
    { _: Intent -> },
    {},
    {},
    {},
    { _: Int, _: Int -> },
    {},
    { _: Exception -> },
)

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun CheckInDetailScreen(
    navController: NavController,
    animatedContentScope: AnimatedContentScope,
    model: CheckInDetailViewModel = hiltViewModel(),
) {
    // CheckInDetailScreenContent is an extension on SharedTransitionScope, so the scope from the
    // composition local is supplied as its receiver here.
    with(LocalSharedTransitionScope.current) {
        CheckInDetailScreenContent(
            uiState = model.uiState,
            animatedContentScope = animatedContentScope,
            navController = navController
        )
    }

    // The model and controller are handed to handleNavigation, and the next line passes the
    // model's dispatchLifecycleEvent to LifecycleEffect.
    handleNavigation(model, navController)
    LifecycleEffect(model::dispatchLifecycleEvent)
}

@OptIn(
    ExperimentalSharedTransitionApi::class,
    ExperimentalMaterial3Api::class,
    ExperimentalPermissionsApi::class
)
@Composable
fun SharedTransitionScope.CheckInDetailScreenContent(
    uiState: CheckInDetailUiState,
    animatedContentScope: AnimatedContentScope,
    navController: NavController,
) {
    val context = LocalContext.current
    val hapticFeedbackEnabled = LocalHapticFeedbackEnabled.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Two independent sheet controllers are kept: one for the options menu and one for the camera
    // permission settings sheet.
    val optionsSheetState = rememberSheetState()
    val permissionSettingsSheetState = rememberSheetState()
    // Each flow from the state is read as State, so a new value recomposes the parts of the screen
    // that read it.
    val checkIns by uiState.checkIns.collectAsStateWithLifecycle()
    val currentCheckIn by uiState.selectedCheckIn.collectAsStateWithLifecycle()
    val currentIndex by uiState.selectedPage.collectAsStateWithLifecycle()
    val pagerEnabled by uiState.isHorizontalSwipeEnabled.collectAsStateWithLifecycle()
    // The count is only recomputed when the check-in list changes, and both pagers read it through
    // their page-count lambdas.
    val pageCount = remember(checkIns) { checkIns.size }

    // Both pagers start on the page given at navigation and share the same page count, which keeps
    // their indices aligned.
    val pagerState = rememberPagerState(initialPage = uiState.navInitialPage) { pageCount }
    val headerPagerState = rememberPagerState(initialPage = uiState.navInitialPage) { pageCount }

    // Controls the instructions dialog at the bottom of the screen; it is set by the
    // DisplayInstructions event and cleared on dismiss.
    var showingSheet by remember { mutableStateOf(false) }

    val owner = LocalLifecycleOwner.current
    // flowWithLifecycle collects events only while the owner is at least STARTED and resubscribes
    // when the owner is started again.
    val events = remember(uiState.eventsFlow, owner) { uiState.eventsFlow.flowWithLifecycle(owner.lifecycle) }

    LaunchedEffect(Unit) {
        // With collectLatest a new event cancels handling of the previous one that is still
        // running, so a DisplayInstructions waiting in its delay is dropped if another event
        // arrives.
        events.collectLatest { event ->
            when (event) {
                is CheckInDetailViewModel.Event.ShowErrorMessage ->
                    Toast.makeText(context, context.getString(event.stringResource), Toast.LENGTH_SHORT).show()
                CheckInDetailViewModel.Event.DisplayInstructions -> {
                    // Waits one second before the instructions dialog opens.
                    delay(1000)
                    showingSheet = true
                }
                else -> Unit
            }
        }
    }

    // Reports each settled page together with the current index, once the opened check-in's index is known.
    LaunchedEffect(pagerState) {
        // distinctUntilChanged reports a settled page once even if it is read again, and a
        // negative currentIndex means the opened check-in's index is not known yet, so nothing is
        // reported.
        snapshotFlow { pagerState.settledPage }
            .distinctUntilChanged()
            .collect { page -> if (currentIndex >= 0) uiState.onUpdateSettledPage(page, currentIndex) }
    }

    // Restarts whenever the selected index changes. Both pagers jump to it without animation, but
    // only if the user is not mid-swipe.
    LaunchedEffect(currentIndex, pagerState) {
        if (currentIndex >= 0 && !pagerState.isScrollInProgress) {
            pagerState.scrollToPage(currentIndex)
            headerPagerState.scrollToPage(currentIndex)
        }
        // If the index changes while a swipe is in progress, the pagers are left alone and audio
        // playback is stopped instead.
        if (pagerState.isScrollInProgress) {
            uiState.onStopAudio()
        }
    }

    // Handles the result of the camera permission request started from the photo option. Full
    // grant goes straight to image editing, and any denial opens the settings sheet.
    val permissionsState = rememberMultiplePermissionsState(requiredPermissions()) { result ->
        if (allPermissionsGranted(result)) {
            uiState.onEditImage()
        } else {
            permissionSettingsSheetState.show()
        }
    }
    val storagePermissionSheetState = rememberSheetState()
    // The result callback only reacts to denial. A grant does not export by itself, so the user
    // has to tap export again.
    val storagePermissionState = rememberPermissionState("android.permission.WRITE_EXTERNAL_STORAGE") { granted ->
        if (!granted) {
            storagePermissionSheetState.show()
        }
    }
    // Scope tied to this composition, so an export that is still running is cancelled when the
    // screen leaves composition.
    val scope = rememberCoroutineScope()

    LaunchedEffect(Unit) {
        // Clears the shared key to 0L when the screen first enters composition; the effect below
        // then writes the id of each check-in shown.
        navController.previousBackStackEntry?.savedStateHandle?.set("sharedSelectedCheckIn", 0L)
    }

    // Keeps the previous screen informed about the check-in currently shown.
    LaunchedEffect(currentCheckIn) {
        // Null values are skipped, so the last non-null id stays in the previous entry's saved
        // state.
        snapshotFlow { currentCheckIn }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { checkIn ->
                navController.previousBackStackEntry?.savedStateHandle?.set("sharedSelectedCheckIn", checkIn.id)
            }
            .launchIn(this)
    }

    // The observer is registered once for the screen's lifetime and removed on dispose, so it does
    // not outlive the screen.
    DisposableEffect(Unit) {
        val observer = StopAudioServiceObserver(context)
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }

    // Moves the header pager along with the main pager.
    LaunchedEffect(pagerState) {
        // The header follows the main pager's exact position. For example, main page 2 dragged 30%
        // toward page 3 gives currentPage 2 and fraction 0.3, so the header scrolls to page 2 with
        // offset 0.3.
        snapshotFlow { pagerState.currentPageOffsetFraction }
            .distinctUntilChanged()
            .collect { fraction ->
                headerPagerState.scrollToPage(pagerState.currentPage, fraction)
            }
    }

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {},
                navigationIcon = {
                    CheckInDetailNavigationIcon(context, hapticFeedbackEnabled, uiState)
                },
                actions = {
                    CheckInDetailActions(context, hapticFeedbackEnabled, optionsSheetState)
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = LocalAppColorPalette.current.background
                )
            )
        }
    ) { paddingValues ->
        Box(Modifier.padding(paddingValues))
        // A plain property read, not a flow; the pagers are only composed once it holds a Success,
        // otherwise the body stays empty.
        val checkInResource = uiState.navCheckInDetail
        if (checkInResource is Resource.Success) {
            // User scrolling is off, so this pager moves only through the offset-mirroring effect
            // and the index effect above.
            HorizontalPager(
                state = headerPagerState,
                modifier = Modifier.fillMaxWidth(),
                userScrollEnabled = false
            ) { page ->
                CheckInHeaderPage(page, checkInResource, headerPagerState, pagerState, checkIns)
            }
            // A slow drag past 15% of a page width snaps to the next page instead of back. Swiping
            // is also disabled while the shared-element transition is running.
            HorizontalPager(
                state = pagerState,
                flingBehavior = PagerDefaults.flingBehavior(
                    state = pagerState,
                    snapPositionalThreshold = 0.15f
                ),
                userScrollEnabled = pagerEnabled && !animatedContentScope.transition.isRunning
            ) { page ->
                CheckInPage(page, checkInResource, animatedContentScope, navController, checkIns)
            }
        }
    }

    // The settings sheets stay in composition and are opened only through their controllers.
    PermissionSettingsSheet(permissionSettingsSheetState)

    // Copied to a local value because a delegated property cannot be smart cast to non-null.
    val details = currentCheckIn
    if (details != null) {
        BottomSheet(
            controller = optionsSheetState,
        ) {
            // Tapping anywhere in the sheet outside the menu closes it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableWithoutIndication(true) { optionsSheetState.hide() }
            ) {
                // Places the menu under the top bar and status bar at the top end.
                val dimensions = LocalDimensions.current
                ObvaVia(
                    moodCount = details.listMoods.size,
                    hasImage = details.checkImageExists(context),
                    hasComment = details.checkIn.comment.isNotEmpty(),
                    hasAudio = details.checkIn.audioRecordUri.isNotEmpty(),
                    hasTags = details.checkInTags.isNotEmpty(),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(
                            top = dimensions.topBarHeight + dimensions.statusBarHeight,
                            end = dimensions.spacingMedium + dimensions.spacingSmall
                        ),
                    onEditMoodsClick = uiState.onAddMoodClick,
                    onPhotoClick = {
                        if (permissionsState.allPermissionsGranted) {
                            // Permissions already granted: editing opens directly, otherwise the
                            // request's callback decides between editing and the settings sheet.
                            uiState.onEditImage()
                        } else {
                            permissionsState.launchMultiplePermissionRequest()
                        }
                    },
                    onCommentClick = uiState.onEditComment,
                    onAudioClick = uiState.onEditRecordedVoice,
                    onTagsClick = uiState.onEditTagClick,
                    onDateClick = uiState.onNavigateDateTimeEdition,
                    onDeleteClick = uiState.onDeleteBtnClick,
                    onHealthClick = uiState.onEditObvaViaClick,
                    onExportClick = {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || storagePermissionState.status.isGranted) {
                            // Export needs no storage permission from Android Q onward, and below
                            // Q it only proceeds when write permission is granted.
                            scope.launch {
                                // The check-in is read again when the coroutine runs, so a null
                                // value at that moment skips the export.
                                currentCheckIn?.let { checkIn ->
                                    exportCheckIn(
                                        context,
                                        checkIn,
                                        uiState.openShareIntent,
                                        uiState.onReportPDFError
                                    )
                                }
                            }
                        } else {
                            // Below Q without permission, the request is launched and a denial
                            // opens the storage settings sheet.
                            storagePermissionState.launchPermissionRequest()
                        }
                    },
                    onDismiss = { optionsSheetState.hide() }
                )
            }
        }
    }

    // Visibility is passed as a lambda so the dialog reads showingSheet itself, and dismissing it
    // resets the flag.
    CheckInInstructionsDialog(
        isVisible = { showingSheet },
        onDismiss = { showingSheet = false }
    )
    StoragePermissionSettingsSheet(storagePermissionSheetState)
}
