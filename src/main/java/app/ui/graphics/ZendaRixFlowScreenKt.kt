/*
 * Runs a create-or-edit flow for a tool item as a horizontal pager with role, strengths and selfie
 * steps, with a camera view and a gallery picker that both pass a chosen image back into the UI
 * state. The screen gets a Hilt view model and renders the content inside the shared transition
 * scope taken from a composition local. It then hands the NavController to the view model's
 * navigation handling. The content reads the role, strengths, selection, current page and view
 * state from the UI state's flows and keeps the pager on the current page. Each step's next action
 * scrolls forward in create or capture mode and goes to the detail screen in edit mode.
 */
package app.ui.graphics

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.quaravia.createflow.StrengthsStep
import app.quaravia.createflow.ToolDetails
import app.quaravia.createflow.YourRoleStep
import app.camera.CustomCameraState
import app.camera.CustomCameraView
import app.camera.UiStateHolder
import kotlinx.coroutines.CoroutineScope
import app.navigation.handleNavigation
import app.theme.LocalAppDimensions
import app.theme.LocalSharedTransitionScope
import app.toolitem.QuaraViaPager
import app.toolitem.ContentTrackingAction
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.tools.quaravia.selfie.createflow.ZendaRixFlowViewModel
import androidx.navigation.NavController

@Composable
fun SharedTransitionScope.ZendaRixFlowContent(
    uiState: ZendaRixFlowUiState,
    animatedContentScope: AnimatedContentScope
) {
    // These values are collected only while the lifecycle is at least STARTED, so they stop
    // updating while the screen is in the background.
    val role by uiState.role.collectAsStateWithLifecycle()
    val strengths by uiState.strengths.collectAsStateWithLifecycle()
    val selectedStrengths by uiState.selectedStrengths.collectAsStateWithLifecycle()
    val currentPage by uiState.currentPage.collectAsStateWithLifecycle()
    val viewState by uiState.viewState.collectAsStateWithLifecycle()
    // Read during composition because the picker callback below is not composable and cannot read
    // composition locals itself.
    val context = LocalContext.current

    val scope = rememberCoroutineScope()
    // Page indices are ZendaRixFlowStep ordinals, so reordering or adding enum entries changes
    // which step each page shows. Entries without a branch below render an empty page.
    val pager = rememberPagerState(0) { ZendaRixFlowStep.entries.size }
    // Remembered so the camera state survives recomposition; it starts Idle and moves to Opening
    // only from the selfie step's back action.
    val state = remember { UiStateHolder(CustomCameraState.Idle) }
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) {
            // GetContent gives null when the user leaves the picker without choosing, so nothing
            // is passed on in that case.
            if (it != null) {
                scope.launch {
                    CheckInAction(it, context, uiState)
                }
            }
        }

    // Keeps the pager on the page held by the UI state
    LaunchedEffect(currentPage) {
        scope.launch {
            // scrollToPage jumps without animation, and the effect restarts each time currentPage
            // changes, so updates from the state move the pager directly.
            pager.scrollToPage(currentPage.ordinal)
        }
    }

    // Recomputed only when viewState changes.
    val isEdit = remember(viewState) { viewState == ContentTrackingAction.EDIT }

    // System back goes to onNavBack rather than the default back behaviour.
    BackHandler(onBack = uiState.onNavBack)

    // With no tool item the pager is skipped, and only the camera view below is shown.
    uiState.toolItem?.let { toolItem ->
        QuaraViaPager(
            toolItem = toolItem,
            navBack = uiState.onNavBack,
            isEdit = isEdit,
            animatedVisibilityScope = animatedContentScope,
            origin = uiState.navOrigin,
            pager = pager,

            buttonOne = {
                scope.launch {
                    // Scrolls back to the first step with animation.
                    pager.animateScrollToPage(ZendaRixFlowStep.ROLE.ordinal)
                }
            }
        ) { it, modifier, _ ->
            when (ZendaRixFlowStep.entries[it]) {
                ZendaRixFlowStep.ROLE -> {
                    // animate is true only while the pager's current page is this step, so the
                    // step knows when it is on screen.
                    YourRoleStep(
                        toolItem = toolItem,
                        suggestions = uiState.roleSuggestions,
                        modifier = modifier,
                        text = role,
                        setRole = uiState.onSetRole,
                        animate = pager.currentPage == ZendaRixFlowStep.ROLE.ordinal,
                        viewState = {
                            when (viewState) {
                                ContentTrackingAction.CREATE, ContentTrackingAction.CAPTURE ->
                                    scope.launch { pager.animateScrollToPage(ZendaRixFlowStep.STRENGTHS.ordinal) }

                                // In edit mode the flow does not advance and goes straight to the
                                // detail screen instead.
                                ContentTrackingAction.EDIT -> uiState.onNavigateToDetail()
                            }
                        }
                    )
                }

                ZendaRixFlowStep.STRENGTHS -> {
                    // onSelect gets onAddStrength and onToggle gets onSelectStrength.
                    StrengthsStep(
                        toolItem = toolItem,
                        strengths = strengths,
                        selection = selectedStrengths,
                        modifier = modifier,
                        onSelect = uiState.onAddStrength,
                        onToggle = uiState.onSelectStrength,
                        onNext = {
                            when (viewState) {
                                ContentTrackingAction.CREATE, ContentTrackingAction.CAPTURE ->
                                    scope.launch { pager.animateScrollToPage(ZendaRixFlowStep.SELFIE.ordinal) }

                                ContentTrackingAction.EDIT -> uiState.onNavigateToDetail()
                            }
                        }
                    )
                }

                ZendaRixFlowStep.SELFIE -> {
                    // onBack moves the camera state to Opening for the camera view below, and
                    // onComplete opens the gallery for any image type, whose result reaches
                    // CheckInAction through the launcher.
                    ToolDetails(
                        toolItem = toolItem,
                        role = role,
                        strengths = selectedStrengths,
                        modifier = modifier,
                        onBack = { state.updateState(CustomCameraState.Opening) },
                        onComplete = { launcher.launch("image/*") }
                    )
                }

                else -> {}
            }
        }
    }

    // Composed outside the tool item check, so it is present even when the pager is not; a saved
    // image is passed to SelectedImageEffect with a null third argument.
    CustomCameraView(stateHolder = state,
        onSaved = { scope.launch(block = SelectedImageEffect(uiState, it, null) as suspend CoroutineScope.() -> Unit) }, onError = {}, onRemoveImage = {}) { uri ->
        val dimensions = LocalAppDimensions.current
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The horizontal padding is the sum of both dimension paddings, and aspectRatio(2f /
            // 3f) makes height 1.5 times width, e.g. 300dp wide gives 450dp high.
            showStrengths(
                role = role,
                strengths = selectedStrengths,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = dimensions.screenHorizontalPadding + dimensions.contentHorizontalPadding)
                    .aspectRatio(2f / 3f),
                uri = uri
            )
        }
    }
}

@Composable
fun ZendaRixFlowScreen(
    navController: NavController,
    animatedContentScope: AnimatedContentScope,
    model: ZendaRixFlowViewModel
) {
    // This view model comes from hiltViewModel, so the model parameter does not feed the content.
    val viewModel: ZendaRixFlowViewModel = hiltViewModel()
    val flowState = viewModel.flowState
    // The shared transition scope from the composition local is the receiver that
    // ZendaRixFlowContent needs as an extension.
    with(LocalSharedTransitionScope.current) {
        ZendaRixFlowContent(
            uiState = flowState,
            animatedContentScope = animatedContentScope
        )
    }

    // Runs on each composition of this screen, after the content has been emitted.
    viewModel.handleNavigation(navController)
}
