/*
 * Builds the reminders settings screen. ReminderScreen takes the callbacks from the view model and
 * renders ReminderContent. ReminderContent collects the callbacks' flows into state and keeps a
 * local notification-permission flag that gates the toggles: switching one on without permission
 * opens the rationale dialog instead of calling the callback. One selectedReminder state is
 * written by the add button, list taps and the reminder dialog, and read by the bottom sheet body,
 * so it is set before the sheet is shown. Two activity launchers refresh the permission flag when
 * the system screens return.
 */
package app.reminder

import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.dialog.NotificationPermissionDialog
import app.home.reminders.ReminderList
import app.navigation.handleNavigation
import app.selection.EditReminder
import app.selection.NewReminder
import app.selection.ReminderEditAction
import app.selection.TitledSelectionList
import app.share.collectAsStateWithLifecycle
import app.share.createNotificationSettingsIntent
import app.share.hasNotificationPermission
import app.theme.AppDimensions
import app.theme.AppTheme
import app.ui.bottomsheet.BottomSheetHelper
import app.ui.bottomsheet.rememberBottomSheetController
import app.ui.buttons.IconTextButton
import app.telviren.ui.StepperWithTitle
import app.friendcode.dialog.rememberActionCallback
import animation.reveal.DirectionalFadeSlideReveal
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.settings.reminder.ReminderViewModel
import androidx.navigation.NavController

@Composable
fun ReminderScreen(
    navController: NavController,
    model: ReminderViewModel = hiltViewModel(),
) {
    // The content composable depends only on ReminderCallbacks, not on the view model itself.
    val screenState = model.callbacks
    ReminderContent(screenState)
    handleNavigation(viewModel = model, navController = navController)
}

@Composable
fun ReminderContent(screenState: ReminderCallbacks) {
    val reminders by screenState.reminders.collectAsState()
    val notificationsEnabled by screenState.systemNotificationsOn.collectAsState()
    val exactAlarmsEnabled by screenState.exactAlarmsEnabled.collectAsState()
    // Only this flow uses the lifecycle-aware collector from app.share; the others use plain
    // collectAsState.
    val exactAlarmPermissionGranted by
        screenState.exactAlarmPermissionGranted.collectAsStateWithLifecycle()
    val remindersEnabled by screenState.remindersEnabled.collectAsState()
    val context = LocalContext.current
    // Stays null until the add button, a list tap or the dialog sets it. The add handler, the
    // list, the dialog and the sheet all share this one instance.
    val selectedReminder = remember { mutableStateOf<ReminderEditAction?>(null) }
    // The flag is read once when first composed. After that it changes only through the two
    // launcher results below, not on each recomposition.
    var permissionGranted by remember { mutableStateOf(context.hasNotificationPermission()) }
    val showBottomSheet = rememberBottomSheetController()
    val permissionCallbackHolder = rememberActionCallback()
    val showDialog = rememberActionCallback()

    // Shared by the exact-alarm and notification settings screens. The activity result is ignored,
    // and the permission is checked again on return.
    val settingsLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
        ) {
            permissionGranted = context.hasNotificationPermission()
        }

    // The system prompt's boolean result is stored directly.
    val permissionLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
        ) { granted -> permissionGranted = granted }

    // Reruns whenever any key changes. With no permission and notifications on, API 33+ shows the
    // system prompt. A denial stores false again, which leaves the key unchanged, so the prompt
    // does not loop.
    LaunchedEffect(permissionGranted, notificationsEnabled, exactAlarmPermissionGranted) {
        if (!permissionGranted && (notificationsEnabled || exactAlarmPermissionGranted)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // Below API 33 there is no runtime prompt, so the rationale dialog is shown
                // instead.
                permissionCallbackHolder.request()
            }
        }
    }

    // The stored setting is combined with the permission. For example, a stored value of true with
    // no permission shows the toggle unchecked and dims the list.
    val notificationsOn = permissionGranted && notificationsEnabled
    val exactAlarmPermissionAvailable = permissionGranted && exactAlarmPermissionGranted
    // Does nothing below API 31, since ACTION_REQUEST_SCHEDULE_EXACT_ALARM exists only from
    // Android S.
    val showExactAlarmDialog = {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            settingsLauncher.launch(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
        }
    }

    StepperWithTitle(
        modifier = Modifier.fillMaxSize(),
        actions = {
            IconTextButton(
                iconRes = R.drawable.round_add_24,
                text = stringResource(R.string.add_reminder),
                onClick = ReminderAddClickHandler(screenState, showBottomSheet, showDialog, selectedReminder),
            )
        },
    ) { paddingVals ->
        Box(
            modifier =
                Modifier
                    .padding(top = paddingVals.calculateTopPadding())
                    .padding(horizontal = AppDimensions.current.horizontalPadding)
                    .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(AppDimensions.current.itemSpacing),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.reminders),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.primaryText,
                    style = AppTheme.typography.title,
                )
                Spacer(Modifier.height(AppDimensions.current.titleSpacing))
                Text(
                    text = stringResource(R.string.reminders_description),
                    modifier = Modifier
                        .padding(end = AppDimensions.current.textEndPadding)
                        .fillMaxWidth(),
                    color = AppTheme.colors.secondaryText,
                    style = AppTheme.typography.body,
                )
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.divider,
                )
                TitledSelectionList(
                    checkTitle = stringResource(R.string.show_notifications),
                    checked = notificationsOn,
                    icon = R.drawable.sharp_notifications_24,
                    onCheckedChange = { checked ->
                        if (checked && !permissionGranted) {
                            permissionCallbackHolder.request()
                        } else {
                            screenState.notificationToggle(checked)
                        }
                    },
                )
                // While notifications are off, the list is drawn at half opacity and taps are
                // ignored.
                ReminderList(
                    modifier = if (notificationsOn) Modifier else Modifier.alpha(0.5f),
                    times = reminders,
                ) { reminder ->
                    if (notificationsOn) {
                        // The tapped reminder is selected before the sheet opens, so the body
                        // edits that entry.
                        selectedReminder.value =
                            EditReminder(
                                reminder,
                                true,
                            )
                        showBottomSheet.show()
                    }
                }
                // The exact-alarm row and its divider are composed only while the
                // exactAlarmsEnabled flow is true.
                if (exactAlarmsEnabled) {
                    TitledSelectionList(
                        checkTitle = stringResource(R.string.show_exact_alarms),
                        checked = exactAlarmPermissionAvailable,
                        icon = R.drawable.baseline_exact_24,
                        onCheckedChange = { checked ->
                            if (checked && !permissionGranted) {
                                permissionCallbackHolder.request()
                            } else {
                                screenState.exactAlarmToggle(checked)
                            }
                        },
                    )
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        color = AppTheme.colors.divider,
                    )
                }
                TitledSelectionList(
                    checkTitle = stringResource(R.string.show_reminders),
                    checked = permissionGranted && remindersEnabled,
                    icon = R.drawable.baseline_announcement_24,
                    onCheckedChange = { checked ->
                        if (checked && !permissionGranted) {
                            permissionCallbackHolder.request()
                        } else {
                            screenState.showRemindersToggle(checked)
                        }
                    },
                )
                Spacer(Modifier.height(AppDimensions.current.bottomSpacing))
            }

            // Reveals its content after a 100 ms delay. The settings section is composed only
            // while shown is true.
            DirectionalFadeSlideReveal(
                modifier =
                    Modifier.Companion
                        .padding(bottom = AppDimensions.current.itemSpacing)
                        .align(Alignment.BottomCenter),
                delayMillis = 100L,
            ) { shown ->
                if (shown) {
                    // SettingsSectionContent returns a function that is called immediately inside
                    // this branch. It gets the same sheet, dialog and selection state as the add
                    // button.
                    SettingsSectionContent(
                        notificationsOn,
                        screenState,
                        showBottomSheet,
                        showDialog,
                        selectedReminder,
                    )()
                }
            }
        }
    }
    // request() on permissionCallbackHolder opens this dialog. One lambda forwards a denial to
    // onPermissionDenied. The other opens notification settings through settingsLauncher, so the
    // permission is checked again on return.
    NotificationPermissionDialog(
        stringResource(R.string.reminder_permission_rationale),
        permissionCallbackHolder,
        false,
        null,
        { screenState.onPermissionDenied() },
        { settingsLauncher.launch(context.createNotificationSettingsIntent()) },
    )
    // The trailing lambda sets the selection to NewReminder, matching what the add handler does.
    ReminderDialog(showDialog, showExactAlarmDialog) {
        selectedReminder.value = NewReminder
    }
    // The body renders whatever selection was set before show(). Each action object receives the
    // same selection state, callbacks and controller, so it can update the selection and close the
    // sheet.
    BottomSheetHelper.BottomSheet(controller = showBottomSheet) {
        ReminderScreenBody(
            selected = selectedReminder.value,
            modifier =
                Modifier.padding(
                    horizontal = AppDimensions.current.horizontalPadding,
                    vertical = AppDimensions.current.sheetVerticalPadding,
                ),
            timeSelectedAction =
                ReminderTimeSelectedAction(
                    selectedReminder,
                    screenState,
                    showBottomSheet,
                ),
            deleteAction =
                ReminderDeleteAction(
                    selectedReminder,
                    screenState,
                    showBottomSheet,
                ),
            dismissAction = DismissAction(showBottomSheet),
        )
    }
}
