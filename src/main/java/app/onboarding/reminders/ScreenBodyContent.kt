package app.onboarding.reminders

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.buttons.PrimaryButton
import app.friendcode.dialog.ActionCallback as DialogState

@Composable
fun ScreenBodyContent(
	uiState: ReminderUiState,
	dialogState: DialogState
) {
	// The action reads uiState only when clicked, so it uses the state at click time.
	PrimaryButton(
		stringResource(2131820923),
		BackAction(uiState = uiState, dialogState = dialogState)
	)
}
