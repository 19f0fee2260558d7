/*
 * Builds the analysis screen from an AnalyzeUiState: it collects the state's flows, shows a
 * scrollable tab row and a horizontal pager with one page per time window, and fills each page
 * with charts under AllTimeRange or with the check-in of that window's start date under
 * CustomTimeRange. A single PagerState is shared by the tabs, the pager, the current check-in
 * lookup and PageSelectionEffect, so a swipe or a tab tap both end in uiState.mutateTimeWindow. A
 * MutableTransitionState, showDialog, is shared by FilterBar, the dimming overlay, the share
 * button and the delete menu. The delete confirmation and storage permission dialogs are opened
 * through their own dialog states. AnalyzeScreen only connects the Hilt view model and navigation
 * to this content.
 */
package org.lanmenia.telviren.screens.home.analyze

import android.Manifest
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavController
import app.ui.buttons.IconTextButton as ImageIconButton
import org.lanmenia.telviren.data.local.entity.CheckInRecord
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import app.analyze.AnalyzeContent as AnalyzeCharts
import app.analyze.ColorFilterTransition as FilterBar
import details.CheckInDetails
import app.ui.dialog.ConfirmationDialog
import app.friendcode.dialog.ActionCallback as DialogState
import dialog.StoragePermissionDialog
import app.ui.dropdown.DropDownMenu
import app.ui.dropdown.ToolsDropDownMenuItem as DropDownMenuItem
import java.time.OffsetDateTime
import kotlin.math.absoluteValue
import kotlin.math.min
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.share.clickableComposed as noRippleClickable
import app.navigation.handleNavigation
import org.lanmenia.telviren.R
import app.friendcode.dialog.rememberActionCallback as rememberDialogState
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions as LocalAppDimens
import app.data.converter.AllTimeRange
import app.data.converter.CustomTimeRange
import app.data.converter.ColorFilter

/**
 * The Column starts this far down to leave room for the filter Row, which is drawn over the top of
 * the same Box.
 */
val AnalyzeContentTopPadding = 50.dp

/**
 * The opt-in is needed for rememberPermissionState. All data and callbacks come from uiState, so
 * this can be driven by any AnalyzeUiState and not only by the view model.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun AnalyzeContent(uiState: AnalyzeUiState) {

    // Read only by ScrollToLatestTabEffect, to decide whether the pager should follow the last tab
    // when the list changes.
    val lastTimeWindowsIndex = uiState.lastTimeWindowsIndex.collectAsStateWithLifecycle()
    val checkin = uiState.checkIns.collectAsStateWithLifecycle()
    val moods = uiState.listMoods.collectAsStateWithLifecycle()
    val isWellbeingSurveyEnabled = uiState.isWellbeingSurveyEnabled.collectAsStateWithLifecycle()
    val surveysGroupedByDate = uiState.surveysGroupedByDate.collectAsStateWithLifecycle()
    val timeWindows = uiState.timeWindows.collectAsStateWithLifecycle()
    val selectedFilter = uiState.filter.collectAsStateWithLifecycle()
    val filterByColor = uiState.filterByColor.collectAsStateWithLifecycle()

    // Shown on a page whose date has no check-in
    val selectedCheckIn = remember { CheckInRecord(0, "", OffsetDateTime.now(), null, false, listOf()) }

    // targetState is the requested open or closed state. currentState only catches up once a
    // transition running on this state settles, so readers pick one or the other on purpose.
    val showDialog = remember { MutableTransitionState(false) }
    // The keys are required because the lambda reads state. Without them the value would stay
    // stuck at its first result. Example: CustomTimeRange with the filter closed gives true, and
    // opening the filter gives false.
    val showSettingsPrompt = remember(selectedFilter.value, showDialog.targetState) {
        selectedFilter.value is CustomTimeRange && !showDialog.targetState
    }
    // Opened from the NotificationToggleCard menu and consumed by DeleteCheckInDialog below.
    val deleteDialogState = rememberDialogState()

    // pageCount is a lambda, so the pager count tracks timeWindows on every read and no new pager
    // state is needed.
    val pagerState = rememberPagerState(pageCount = { timeWindows.value.size })
    val coroutineScope = rememberCoroutineScope()
    // getOrNull keeps this from throwing when the pager page is past the end of a list that just
    // shrank. The result is null when there is no window or no survey for its start date.
    val currentCheckIn = remember(pagerState.currentPage, timeWindows.value, surveysGroupedByDate.value) {
        surveysGroupedByDate.value[timeWindows.value.getOrNull(pagerState.currentPage)?.startDate]
    }
    val permissionDialogState = rememberDialogState()
    // Only a denial is handled here: it opens the storage permission dialog. A grant does nothing
    // in this callback.
    val requestPermissionLauncher = rememberPermissionState(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ) { isGranted ->
        if (!isGranted) {
            permissionDialogState.show()
        }
    }
    val context = LocalContext.current

    // Re-runs every time the window list changes, so a user who was on the last tab stays on the
    // new last tab.
    LaunchedEffect(timeWindows.value) { ScrollToLatestTabEffect(pagerState, timeWindows, lastTimeWindowsIndex) }
    // Restarting on a filter change matters because snapshotFlow emits the current page first on
    // each new collection. The selected window is then re-sent under the new filter even if the
    // page did not move.
    LaunchedEffect(pagerState, selectedFilter.value) { PageSelectionEffect(pagerState, uiState, timeWindows, selectedFilter) }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Collects only while the lifecycle is at least STARTED, so no toast is attempted when the
    // screen is in the background. remember keeps the same wrapped flow across recompositions.
    val effects = remember(uiState.eventsFlow, lifecycleOwner) {
        uiState.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    LaunchedEffect(Unit) {
        effects.collectLatest { effect -> ShowErrorToastEffect(effect, context) }
    }

    Box(modifier = Modifier.statusBarsPadding().navigationBarsPadding()) {
        Column(
            modifier = Modifier
                .background(LocalAppColors.current.background)
                .padding(top = AnalyzeContentTopPadding)
                .fillMaxSize()
        ) {
            // With no windows, neither tabs nor pager are built. The indicator would otherwise
            // index an empty tabPositions list.
            if (timeWindows.value.isNotEmpty()) {
                // The indicator clamps currentPage to lastIndex because currentPage can briefly
                // exceed the new last index after the list shrinks. An unclamped index would go
                // past tabPositions.
                ScrollableTabRow(
                    selectedTabIndex = pagerState.currentPage,
                    modifier = Modifier.padding(horizontal = LocalAppDimens.current.horizontalPadding),
                    containerColor = LocalAppColors.current.background,
                    contentColor = LocalAppColors.current.primary,
                    edgePadding = LocalAppDimens.current.tabRowEdgePadding,
                    indicator = { tabPositions ->
                        val selectedIndex = min(pagerState.currentPage, timeWindows.value.lastIndex)
                        TabRowDefaults.SecondaryIndicator(
                            modifier = Modifier.tabIndicatorOffset(tabPositions[selectedIndex]),
                            height = LocalAppDimens.current.indicatorHeight,
                            color = LocalAppColors.current.primary,
                        )
                    },
                    divider = {},
                ) {
                    // A tap only scrolls the shared pagerState. The time-window update comes from
                    // PageSelectionEffect, exactly as it does for a swipe.
                    timeWindows.value.forEachIndexed { index, timeWindow ->
                        Tab(
                            selected = pagerState.currentPage == index,
                            onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                            text = { AnalyzeTopBarContent(timeWindow) },
                            selectedContentColor = LocalAppColors.current.primary,
                            unselectedContentColor = LocalAppColors.current.textSecondary,
                        )
                    }
                }
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = LocalAppDimens.current.horizontalPadding),
                    color = LocalAppColors.current.divider,
                )
                // weight(1f) gives the pager all the height left under the tabs and divider.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.Top,
                ) { page ->
                    when (selectedFilter.value) {
                        is AllTimeRange -> {
                            // Every page gets the same data under AllTimeRange; only its fade
                            // differs.
                            AnalyzeCharts(
                                moods.value,
                                checkin.value,
                                uiState,
                                Modifier
                                    .graphicsLayer {
                                        // Distance of this page from the settled page. Example:
                                        // currentPage 2 with fraction 0.4 gives page 3 an offset
                                        // of |(2-3)+0.4| = 0.6, so alpha 0.4, and page 2 an offset
                                        // of 0.4, so alpha 0.6. Offsets of 1 or more give alpha 0.
                                        val pageOffset = ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction).absoluteValue
                                        alpha = 1f - pageOffset.coerceIn(0f, 1f)
                                    }
                                    .fillMaxWidth(),
                            )
                        }

                        is CustomTimeRange -> {
                            // Uses this page's own index rather than currentPage, so neighbouring
                            // pages show their own check-ins while a swipe is in progress. A
                            // missing check-in falls back to the placeholder.
                            val checkInOfPage = surveysGroupedByDate.value[timeWindows.value.getOrNull(page)?.startDate]
                            CheckInDetails(
                                checkInOfPage ?: selectedCheckIn,
                                Modifier.padding(horizontal = LocalAppDimens.current.horizontalPadding),
                                uiState.onNavWellbeingDimensionDetail,
                                uiState.onNavWellbeingSurvey,
                            )
                        }

                        else -> {}
                    }
                }
            }
        }

        // Dims the content while the menu is shown; tapping it closes the menu
        if (showDialog.currentState) {
            // Placed after the Column and before the Row, it covers the pages but not the filter
            // row. Because it is shown from currentState, it stays until the closing transition
            // settles.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalAppColors.current.background.copy(alpha = 0.75f))
                    .noRippleClickable(true) { showDialog.targetState = false }
            )
        }

        Row(verticalAlignment = Alignment.CenterVertically) {
            // The last lambda flips targetState on the state passed to it, which is how the bar
            // opens and closes showDialog.
            FilterBar(
                filterByColor.value,
                Modifier.weight(1f),
                isWellbeingSurveyEnabled.value,
                showDialog,
                selectedFilter.value,
                { filter -> uiState.mutateFilter(filter) },
                uiState.mutateFilterByColor,
                { expanded -> expanded.targetState = !expanded.targetState },
            )

            // The delete menu is offered only under CustomTimeRange while the filter is not
            // requested open, which matches the case where pages show single check-ins.
            if (showSettingsPrompt) {
                NotificationToggleCard(
                    onDismiss = { deleteDialogState.show() }
                )
            }

            // This keys on targetState rather than currentState, so the share button starts hiding
            // as soon as the filter is requested open.
            androidx.compose.animation.AnimatedVisibility(visible = !showDialog.targetState) {
                // The share action receives the pager, the permission launcher and the state
                // holders, so it can read the page and filter at tap time.
                ImageIconButton(
                    iconRes = R.drawable.insert_chart_24dp,
                    onClick = {
                        shareAnalysis(
                            coroutineScope,
                            context,
                            pagerState,
                            requestPermissionLauncher,
                            uiState,
                            checkin,
                            selectedFilter,
                            timeWindows,
                        )
                    }
                )
            }
        }
    }

    // Empty when the current page has no check-in. The dialog message is then built with an empty
    // date.
    val surveyText = currentCheckIn?.surveyDate?.toLocalDate()?.toString() ?: ""
    DeleteCheckInDialog(
        checkInText = surveyText,
        dialogState = deleteDialogState,
        onConfirm = {
            if (currentCheckIn != null) {
                // Deletes by the id of the check-in on the page current at composition. Nothing is
                // deleted when that page has no check-in.
                uiState.onDeleteSurvey(currentCheckIn.id)
            }
        },
    )
    StoragePermissionDialog(permissionDialogState)
}

@Composable
fun AnalyzeScreen(navController: NavController, model: AnalyzeViewModel = hiltViewModel()) {
    // hiltViewModel scopes the model to the current navigation back-stack entry.
    AnalyzeContent(model.uiState)
    handleNavigation(model, navController)
}

@Composable
fun DeleteCheckInDialog(
    checkInText: String,
    modifier: Modifier = Modifier,
    dialogState: DialogState,
    onConfirm: () -> Unit,
) {
    // The confirm path hides the dialog before running onConfirm. Dismissing only hides it and
    // deletes nothing.
    val confirmText = stringResource(R.string.delete_check_in_confirm)
    ConfirmationDialog(
        state = dialogState,
        modifier = modifier,
        message = stringResource(R.string.delete_check_in_message, checkInText),
        confirmText = confirmText,
        onConfirm = {
            dialogState.hide()
            onConfirm()
        },
        onDismiss = { dialogState.hide() },
    )
}

@Composable
fun NotificationToggleCard(modifier: Modifier = Modifier, onDismiss: () -> Unit) {
    // The open state is local to this card and is reset to false whenever its item is chosen or
    // the menu is dismissed.
    val expanded = remember { mutableStateOf(false) }
    Column(modifier = modifier) {
        ImageIconButton(
            iconRes = R.drawable.more_vert_24dp,
            modifier = Modifier.padding(top = LocalAppDimens.current.iconTopPadding),
            onClick = { expanded.value = true }
        )
        val items = listOf(
            DropDownMenuItem(
                stringResource(R.string.delete),
                R.drawable.delete_24dp,
                LocalAppColors.current.menuItemColor,
            ) {
                expanded.value = false
                // Here onDismiss is what opens the delete confirmation, after the menu has already
                // been closed.
                onDismiss()
            }
        )
        DropDownMenu(
            expanded = expanded.value,
            items = items,
            onDismissRequest = { expanded.value = false },
        )
    }
}
