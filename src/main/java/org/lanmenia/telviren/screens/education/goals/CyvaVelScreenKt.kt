/*
 * Runs a three-step reminder onboarding inside a bottom card: an intro page, a page to pick how
 * often reminders fire, and a page to adjust each reminder time before completing. The screen
 * composable feeds the view model's state to the content composable and wires navigation and
 * lifecycle callbacks to the model. The content keeps the chosen frequency, the list of times and
 * the time being edited as local Compose state. It also listens to the view state's event flow for
 * permission requests. Each permission path (runtime grant, or return from exact alarm settings)
 * hands the current times to onNotificationsEnabled.
 */
package org.lanmenia.telviren.screens.education.goals

import alarms.ExactAlarmDialog
import alarms.ReminderTimePicker
import android.Manifest
import android.app.AlarmManager
import android.content.Intent
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import app.ui.bottomsheet.rememberBottomSheetController as rememberBottomSheetState
import app.ui.buttons.Button as MdButton
import components.MdIconButton
import dialogs.PermissionDialog
import app.util.events.LifecycleEffect
import intents.notificationSettingsIntent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.navigation.handleNavigation
import onboarding.GoalsEducationPage
import reminders.ReminderGoalFrequency
import reminders.ReminderList
import reminders.getDefaultHours
import schedule.ReminderTime
import selection.ReminderSelection
import app.ui.bottomsheet.BottomSheetHelper.BottomSheet
import app.friendcode.dialog.rememberActionCallback as rememberDialogState
import app.theme.LocalAppColorPalette as LocalColors
import app.theme.LocalAppDimensions as LocalDimensions
import app.theme.LocalTypography
import times.ReminderTimeList

/**
 * Entry point that obtains the view model through Hilt, so callers normally pass only the
 * NavController.
 */
@Composable
fun CyvaVelScreen(
    navController: androidx.navigation.NavController,
    model: CyvaVelViewModel = hiltViewModel(),
) {
    CyvaVelContent(viewState = model.state)
    handleNavigation(
        viewModel = model,
        navController = navController,
    )

    LifecycleEffect(model::handleLifecycle)
}

/**
 * The pager only moves through the onAction and back callbacks. Selections live in remember state,
 * so they persist while this composable stays in composition but are not written back to the view
 * state until completion or a permission callback.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CyvaVelContent(
    viewState: CyvaVelUiState,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // The starting page comes from the view state's page ordinal, and the page count equals the
    // number of GoalsEducationPage entries. The pager below renders index 0 as intro, 1 as the
    // frequency list and every later index as the times page.
    val pagerState = rememberPagerState(initialPage = viewState.page.ordinal) { GoalsEducationPage.entries.size }
    val scope = rememberCoroutineScope()
    val sheetState = rememberBottomSheetState()
    // Each dialog gets its own state, so the notification dialog and the exact alarm dialog are
    // shown and dismissed independently.
    val permissionDialogState = rememberDialogState()
    val exactAlarmDialogState = rememberDialogState()

    // Only used to open system settings screens; the result is ignored.
    val settingsLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {}
    )

    // The frequency defaults to TWO_PER_DAY until the user picks another on the list page.
    val selectedRadioValue = remember { mutableStateOf(ReminderGoalFrequency.TWO_PER_DAY) }
    // Null while no time is being edited. It is set when a time is tapped and cleared once the
    // picker reports a new value.
    val selectedReminderTypeState = remember { mutableStateOf<ReminderSelection?>(null) }
    // Seeded once from the default frequency's default hours. Later changes come only from
    // onGoalSelected or the picker.
    val selectedReminderTimesState = remember { mutableStateOf(selectedRadioValue.value.getDefaultHours()) }

    // Coming back from the exact alarm settings continues the flow when exact alarms are allowed now (the settings
    // screen returns no result). Otherwise the screen stays as it is.
    val exactAlarmLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // This launcher is only launched on API 31 and above, where canScheduleExactAlarms exists.
        // The times are read at result time, so edits made before leaving for settings are
        // included.
        if (context.getSystemService(AlarmManager::class.java)!!.canScheduleExactAlarms()) {
            viewState.onNotificationsEnabled(selectedReminderTimesState.value)
        }
    }

    // Wrapping with flowWithLifecycle makes collection run only while the lifecycle is at least
    // STARTED. Keying remember on the flow and owner rebuilds the wrapper only when either
    // changes.
    val events = remember(viewState.eventsFlow, lifecycleOwner) {
        viewState.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }

    // On denial, the dialog offering the notification settings screen is shown instead of
    // continuing.
    val notificationPermissionAction = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { granted ->
            if (granted) {
                viewState.onNotificationsEnabled(selectedReminderTimesState.value)
            } else {
                permissionDialogState.show()
            }
        }
    )

    LaunchedEffect(events) {
        // collectLatest cancels handling of an earlier event when a new one arrives. Event types
        // other than the two permission requests are ignored.
        events.collectLatest {
            when (it) {
                is CyvaVelViewModel.PermissionRequest.NotificationPermissionRequest -> {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33. On older
                    // versions there is nothing to request, so the settings dialog is shown
                    // directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        notificationPermissionAction.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        permissionDialogState.show()
                    }
                }
                is CyvaVelViewModel.PermissionRequest.ExactAlarmsPermissionRequest -> {
                    exactAlarmDialogState.show()
                }
                else -> {}
            }
        }
    }

    // Takes full width and 80% of the available height, with only the top corners rounded.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.8f),
        shape = RoundedCornerShape(
            topStart = LocalDimensions.current.cornerRadius,
            topEnd = LocalDimensions.current.cornerRadius,
        ),
        colors = CardDefaults.cardColors(containerColor = LocalColors.current.surface),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = LocalDimensions.current.paddingXSmall),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Back arrow while an earlier page exists, close icon on the first page
            MdIconButton(
                icon = if (pagerState.canScrollBackward) 2131232045 else 2131232083,
                onClick = {
                    if (pagerState.canScrollBackward) {
                        // Steps back exactly one page; on page 0 the close callback runs instead.
                        scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) }
                    } else {
                        viewState.onClose()
                    }
                },
            )
        }

        // User swiping is disabled, so the frequency step cannot be skipped and every page change
        // goes through the buttons.
        HorizontalPager(
            state = pagerState,
            userScrollEnabled = false,
        ) { page ->
            when (page) {
                0 -> CyvaVelCard(
                    onAction = { scope.launch { pagerState.animateScrollToPage(page + 1) } },
                )
                // Picking a frequency replaces the times with that frequency's defaults,
                // discarding any edits made on the times page before going back.
                1 -> CyvaVelListLambda(
                    selectedRadioValue.value,
                    onGoalSelected = { goal ->
                        selectedRadioValue.value = goal
                        selectedReminderTimesState.value = goal.getDefaultHours()
                    },
                    onAction = { scope.launch { pagerState.animateScrollToPage(page + 1) } },
                )
                else -> CyvaVelTimesList(
                    selectedRadioValue.value,
                    times = selectedReminderTimesState.value,
                    onTimeClick = { selection ->
                        selectedReminderTypeState.value = selection
                        sheetState.show()
                    },
                    onAction = { viewState.onComplete(selectedReminderTimesState.value) },
                )
            }
        }
    }

    BottomSheet(sheetState) {
        // The picker callback rebuilds the list, replacing every entry equal to the previous time.
        // If two entries are equal, both change; if none match, the list stays the same.
        ReminderTimePicker(
            selectedReminderTypeState.value,
            Modifier.padding(
                horizontal = LocalDimensions.current.paddingHorizontal,
                vertical = LocalDimensions.current.paddingLarge,
            ),
            { previous: ReminderTime, updated: ReminderTime ->
                selectedReminderTimesState.value =
                    selectedReminderTimesState.value.map { if (it == previous) updated else it }
                // Clearing the edited selection before hiding keeps a stale selection from
                // reaching the picker on the next open.
                selectedReminderTypeState.value = null
                sheetState.hide()
            },
            onDismiss = { sheetState.hide() },
        )
    }

    // The dialog's confirm action opens the notification settings through settingsLauncher; the
    // remaining arguments are passed as fixed values.
    PermissionDialog(stringResource(2131821502), permissionDialogState, false, null, {}) {
        settingsLauncher.launch(notificationSettingsIntent(context))
    }

    ExactAlarmDialog(
        exactAlarmDialogState,
        {
            // The exact alarm settings action exists only from API 31. On older versions
            // confirming the dialog does nothing, and the launcher's result check is never
            // reached.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                exactAlarmLauncher.launch(Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM"))
            }
        },
        {}
    )
}

/* -------- Goal frequency page -------- */
@Composable
fun CyvaVelListLambda(
    goal: ReminderGoalFrequency,
    modifier: Modifier = Modifier,
    onGoalSelected: (ReminderGoalFrequency) -> Unit,
    onAction: () -> Unit
) {
    // Title and subtitle sit above the frequency list, with a continue button at the bottom.
    Column(
        modifier = modifier.padding(horizontal = LocalDimensions.current.paddingHorizontal),
    ) {
        Text(
            stringResource(2131821931),
            color = LocalColors.current.textPrimary,
            style = LocalTypography.current.title,
        )

        Spacer(Modifier.height(LocalDimensions.current.paddingSmall))

        Text(
            stringResource(2131821930),
            color = LocalColors.current.textSecondary,
            style = LocalTypography.current.body,
        )

        Spacer(Modifier.height(LocalDimensions.current.paddingSmall))

        // weight(1f) gives the list the height left between the texts and the button, so the
        // button stays visible however long the list is.
        ReminderList(
            goal,
            Modifier
                .fillMaxWidth()
                .weight(1f),
            onGoalSelected
        )

        MdButton(
            stringResource(2131820923),
            onAction,
            Modifier.padding(vertical = LocalDimensions.current.paddingLarge),
        )
    }
}

/* -------- Reminder times page -------- */
@Composable
fun CyvaVelTimesList(
    goal: ReminderGoalFrequency,
    modifier: Modifier = Modifier,
    times: List<ReminderTime>,
    onTimeClick: (ReminderSelection) -> Unit,
    onAction: () -> Unit,
) {
    // Shows the current times and reports taps as a ReminderSelection so the parent can open the
    // picker for that entry.
    Column(
        modifier = modifier.padding(horizontal = LocalDimensions.current.paddingHorizontal),
    ) {
        Text(
            stringResource(2131821932),
            color = LocalColors.current.textPrimary,
            style = LocalTypography.current.title,
        )

        Spacer(Modifier.height(LocalDimensions.current.paddingSmall))

        ReminderTimeList(times, onTimeClick = onTimeClick)

        // The weighted spacer pushes the button to the bottom of the page whatever the number of
        // times.
        Spacer(Modifier.weight(1f))

        MdButton(stringResource(2131821193), onAction)

        Spacer(Modifier.height(LocalDimensions.current.paddingLarge))
    }
}

/* -------- Intro page -------- */
@Composable
fun CyvaVelCard(
    modifier: Modifier = Modifier,
    onAction: () -> Unit,
) {
    // Intro page with an illustration, a centered explanation and one button that advances the
    // pager.
    Column(
        modifier = modifier.padding(horizontal = LocalDimensions.current.paddingHorizontal),
    ) {
        // The image takes all height left by the text and button, and ContentScale.Fit keeps its
        // aspect ratio inside that space.
        Image(
            painter = painterResource(2131232278),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalDimensions.current.paddingHorizontal)
                .weight(1f),
            contentScale = ContentScale.Fit,
        )

        Text(
            stringResource(2131821194),
            modifier = Modifier.padding(vertical = LocalDimensions.current.paddingMedium),
            color = LocalColors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = LocalTypography.current.body,
        )

        MdButton(stringResource(2131821192), onAction)

        Spacer(Modifier.height(LocalDimensions.current.paddingLarge))
    }
}
