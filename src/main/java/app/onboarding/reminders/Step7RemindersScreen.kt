/*
 * Builds the seventh onboarding step: a scrolling column with a title, the reminder list, the
 * primary button and the error text, plus a modal bottom sheet and an exact-alarm dialog. A single
 * nullable sheet-content state decides what the sheet shows. Editing a reminder fills it, the
 * dialog's last callback sets the exact-alarm notice, and choosing a time clears it. On Android 12
 * and later, the dialog can open the exact-alarm settings screen; returning from it finishes the
 * step only if scheduling is now allowed. ScreenEntry feeds the Hilt view model's uiState into
 * Content and passes the model to handleNavigation.
 */
package app.onboarding.reminders

import android.content.Intent
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.animation.AnimatedAppearance as AnimatedEntrance
import app.ui.buttons.IconTextButton as AppIcon
import app.friendcode.dialog.rememberActionCallback as rememberDialogState
import app.navigation.handleNavigation
import onboardingui.OnboardingScaffold
import org.lanmenia.telviren.screens.onboarding.step7reminders.Step7RemindersViewModel
import reminderui.ExactAlarmDialog
import reminderui.ReminderSheet
import remindersheet.ExactAlarmNoticeContent
import remindersheet.ReminderSheetContent
import app.ui.bottomsheet.rememberBottomSheetController as rememberSheetController
import app.ui.bottomsheet.BottomSheetHelper.BottomSheet as ModalSheet
import app.theme.LocalAppDimensions as LocalSpacing
import app.expandabletext.StyledText as ScreenTitle
import org.lanmenia.telviren.R
import androidx.navigation.NavController

@Composable
fun Content(uiState: ReminderUiState) {
	// One scope is shared by all three AnimatedEntrance blocks.
	val scope = rememberCoroutineScope()
	// Turns the reminders flow into Compose state, so the list recomposes on each emission.
	val reminders = uiState.reminders.collectAsState()
	// Null means the sheet has no content. Plain remember keeps this across recomposition but not
	// across configuration changes.
	val reminderState = remember { mutableStateOf<ReminderSheetContent?>(null) }

	// Coming back from the exact alarm settings screen continues the flow
	val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
		if (uiState.canSchedule()) {
			// The flow continues only when exact alarms are allowed now (the settings screen
			// returns no result). Otherwise the screen stays as it is.
			uiState.onDone()
		}
	}
	val dialogState = rememberDialogState()
	val sheetController = rememberSheetController()

	OnboardingScaffold(
		modifier = Modifier.fillMaxSize(),
		step = 7,
		navigationIcon = { AppIcon(R.drawable.chevron_left_24px, onClick = uiState.onBack) }
	) { paddingValue ->
		val spacing = LocalSpacing.current
		// Only the scaffold's top padding is applied. Horizontal padding adds screen padding to
		// item spacing.
		Column(
			modifier = Modifier
				.padding(top = paddingValue.calculateTopPadding())
				.padding(horizontal = spacing.screenPadding + spacing.itemSpacing)
				.fillMaxSize()
				.verticalScroll(rememberScrollState()),
			verticalArrangement = Arrangement.spacedBy(spacing.itemSpacing)
		) {
			ScreenTitle(stringResource(R.string.reminders_title))
			Spacer(Modifier.height(spacing.sectionSpacing))
			AnimatedEntrance(scope = scope) {
				ReminderListContent(
					stateHolder = reminderState,
					sheetController = sheetController,
					remindersState = reminders
				)
			}
			Spacer(Modifier.weight(1f))
			AnimatedEntrance(scope = scope) {
				ScreenBodyContent(uiState = uiState, dialogState = dialogState)
			}
			AnimatedEntrance(scope = scope, delayMillis = 100L) {
				ErrorMessageContent(uiState = uiState)
			}
		}
	}

	// The sheet reads reminderState at composition, so whatever was set before show() decides what
	// it displays.
	ModalSheet(sheetController) {
		val spacing = LocalSpacing.current
		// TimeSelectHandler receives the same state and controller, so a time choice both saves
		// the reminder and closes the sheet.
		ReminderSheet(
			reminderState.value,
			Modifier.padding(horizontal = spacing.sheetPadding, vertical = spacing.sectionSpacing),
			TimeSelectHandler(
				reminderState = reminderState,
				sheetController = sheetController,
				uiState = uiState
			),
			onDismiss = { sheetController.hide() }
		)
	}

	// Dismissing the sheet only hides it: reminderState keeps its content until a time is chosen
	// or other content replaces it.
	ExactAlarmDialog(
		dialogState,
		{
			// The exact-alarm settings action exists from API 31 onward. On older versions this
			// callback does nothing.
			if (Build.VERSION.SDK_INT >= 31) {
				// Launched through launcher, so the return path re-checks canSchedule before
				// finishing.
				launcher.launch(Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM"))
			}
		},
		{ reminderState.value = ExactAlarmNoticeContent; sheetController.show() }
	)
}

@Composable
fun ScreenEntry(
	navController: NavController,
	model: Step7RemindersViewModel = hiltViewModel()
) {
	// Content and handleNavigation both run on every composition of ScreenEntry with the same
	// model.
	Content(uiState = model.uiState)
	handleNavigation(model, navController)
}
