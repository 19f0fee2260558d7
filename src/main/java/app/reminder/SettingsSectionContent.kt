/*
 * Renders the add-reminder button for the reminder settings section. The button is enabled only
 * while notifications are on, and a click runs ReminderAddClickHandler with the view model, sheet
 * controller, reminders callback and edit state.
 */
package app.reminder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.ui.bottomsheet.BottomSheetController
import app.ui.buttons.Button
import app.selection.ReminderEditAction
import org.lanmenia.telviren.R
import app.friendcode.dialog.ActionCallback

class SettingsSectionContent(
  val notificationsEnabled: Boolean,
  val viewModel: ReminderCallbacks,
  val controller: BottomSheetController,
  val reminders: ActionCallback,
  val editReminderAction: MutableState<ReminderEditAction?>,
) {
  @Composable
  operator fun invoke() {
    Button(
      text = stringResource(R.string.settings_section_reminders_add),
      onClick = ReminderAddClickHandler(viewModel, controller, reminders, editReminderAction),
      enabled = notificationsEnabled,
    )
  }
}
