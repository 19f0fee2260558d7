/*
 * Renders a detail screen with two pages chosen by the burn view state, inside a scaffold whose
 * top bar changes with that state. CyvaToDetailScreen gets the view model and runs
 * CyvaToDetailContent inside the shared transition scope. The content collects the statements,
 * title and burn view state flows from the UI state. The pager follows that state and never
 * follows swipes. Back, rename and delete clicks all call back into the UI state.
 */
package app.dallatix

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.dallatix.BurnViewState
import app.navigation.handleNavigation
import app.theme.LocalAppColorPalette
import app.theme.LocalSharedTransitionScope
import app.toolitem.ContentRole
import app.toolitem.ContentTrackingAction
import app.toolitem.ContentTrackingSection
import app.toolitem.ToolSharedKey
import app.ui.buttons.IconTextButton
import app.ui.dropdown.DropDownMenu
import app.ui.dropdown.ToolsDropDownMenuItem as DropDownMenuItem
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.detail.CyvaToDetailViewModel
import androidx.navigation.NavController

@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalMaterial3Api::class)
@Composable
fun SharedTransitionScope.CyvaToDetailContent(
    uiState: CyvaToDetailUiState,
    animatedContentScope: AnimatedContentScope
) {
    // Collected with lifecycle awareness, so collection pauses while the screen is below the
    // started state.
    val statements by uiState.statements.collectAsStateWithLifecycle()
    val title by uiState.title.collectAsStateWithLifecycle()
    val burnViewState by uiState.burnViewState.collectAsStateWithLifecycle()
    // Recomputed only when a new statements map arrives; sorting by id makes the order of entries
    // independent of the map's iteration order.
    val sortedStatementEntries = remember(statements) {
        statements.values.sortedBy { it.id }
    }

    // Whether the overflow drop-down is expanded: the more button sets it true, and each menu item
    // and dismissal sets it false.
    var visible by remember { mutableStateOf(false) }
    // Starts true and controls whether the navigation icon is drawn; it is passed to the page
    // content as a MutableState so that content can also read and change it.
    val dialogVisible = remember { mutableStateOf(true) } // Show by default
    // The page count is fixed at 2, so the burn view state must map to page 0 or 1.
    val pagerState = rememberPagerState(
        initialPage = 0, pageCount = { 2 })

    // Restarts on every state change and animates to the page whose index is the enum's ordinal,
    // so the constants' declaration order must match the page order.
    LaunchedEffect(burnViewState) {
        pagerState.animateScrollToPage(burnViewState.ordinal)
    }

    // Matched by key with a shared element elsewhere, so the tool id, container role and toolbox
    // origin must match the source for the bounds transition to run.
    val sharedTransitionModifier = Modifier.sharedBounds(
        rememberSharedContentState(
            key = ToolSharedKey(
                id = uiState.navToolId,
                element = ContentRole.CONTAINER,
                origin = ContentTrackingSection.TOOLBOX
            )
        ),
        animatedVisibilityScope = animatedContentScope
    )

    Scaffold(
        modifier = sharedTransitionModifier,
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    if (dialogVisible.value) {
                        // In REVIEW the icon is arrow_back. Otherwise it is close when the view
                        // state is CREATE and back_arrow for any other view state.
                        IconTextButton(
                            iconRes = if (burnViewState == BurnViewState.REVIEW) {
                                R.drawable.arrow_back
                            } else {
                                when (uiState.viewState) {
                                    ContentTrackingAction.CREATE -> R.drawable.close
                                    else -> R.drawable.back_arrow
                                }
                            },
                            onClick = {
                                if (burnViewState == BurnViewState.REVIEW) {
                                    // In REVIEW, back returns to the BURN page instead of leaving
                                    // the screen.
                                    uiState.mutateBurnViewState(BurnViewState.BURN)
                                } else {
                                    uiState.onNavBack()
                                }
                            }
                        )
                    }
                },
                actions = {
                    if (burnViewState == BurnViewState.REVIEW) {
                        // The more button and its menu appear only in REVIEW, so renaming and
                        // deleting are offered only there.
                        IconTextButton(iconRes = R.drawable.more, onClick = { visible = true })
                        DropDownMenu(
                            expanded = visible, items = listOf(
                                DropDownMenuItem(
                                    text = stringResource(id = R.string.shared_default_name),
                                    icon = R.drawable.edit,
                                    onClick = {
                                        visible = false
                                        uiState.onAddNameClick()
                                    }
                                ), DropDownMenuItem(
                                    text = stringResource(id = R.string.delete),
                                    icon = R.drawable.delete,
                                    tintColor = LocalAppColorPalette.current.onAccent,
                                    onClick = {
                                        visible = false
                                        uiState.onDeleteClick()
                                    }
                                )
                            ), onDismissRequest = { visible = false })
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = LocalAppColorPalette.current.secondary
                )
            )
        },
        content = { paddingValues ->
            // Pages follow burnViewState only; swiping is disabled
            HorizontalPager(state = pagerState, userScrollEnabled = false) { page ->
                BurnPagerContent(
                    paddingValues, sortedStatementEntries, dialogVisible, uiState, mutableStateOf(title)
                )(this, page)
            }
        })
}

/**
 * Entry point for the navigation graph. The view model comes from Hilt unless one is passed in.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun CyvaToDetailScreen(
    navController: NavController,
    animatedContentScope: AnimatedContentScope,
    viewModel: CyvaToDetailViewModel = hiltViewModel()
) {
    // Fails with a NullPointerException if no SharedTransitionScope has been provided through the
    // composition local.
    val sharedTransitionScope = LocalSharedTransitionScope.current!!

    with(sharedTransitionScope) {
        CyvaToDetailContent(viewModel.uiState, animatedContentScope)
    }

    handleNavigation(viewModel, navController)
}
