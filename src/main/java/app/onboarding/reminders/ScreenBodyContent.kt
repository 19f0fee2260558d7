/*
 * Renders the primary button with the goals-times label. Tapping it runs a BackAction, which
 * either finishes the step or shows the exact-alarm dialog.
 */
package app.onboarding.reminders

import androidx.compose.runtime.Composable
import org.lanmenia.telviren.R
import androidx.compose.ui.res.stringResource
import app.ui.buttons.PrimaryButton
import app.friendcode.dialog.ActionCallback as DialogState

@Composable
fun ScreenBodyContent(
	uiState: ReminderUiState,
	dialogState: DialogState
) {
	PrimaryButton(
		stringResource(R.string.goals_times_button),
		BackAction(uiState = uiState, dialogState = dialogState)
	)
}
