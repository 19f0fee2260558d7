/*
 * Applies a time and type chosen in the bottom sheet to the reminder in selectedReminder,
 * replacing it in the list by id, then closes the sheet and clears the selection.
 */
package org.lanmenia.telviren.screens.education.goals

import androidx.compose.runtime.MutableState
import app.data.converter.Reminder
import app.selection.EditReminder
import app.selection.ReminderEditAction
import app.ui.bottomsheet.BottomSheetController
import org.lanmenia.telviren.data.local.entity.NotificationType

class ReminderTimeChangeHandler(
  private val selectedReminder: MutableState<ReminderEditAction?>,
  private val reminders: MutableState<List<Reminder>>,
  private val notificationHelper: BottomSheetController
) : (Int, NotificationType) -> Unit {
  override fun invoke(minutes: Int, type: NotificationType) {
    // minutes counts from midnight
    val time = java.time.LocalTime.ofSecondOfDay(minutes * 60L)
    when (val current = selectedReminder.value) {
      is EditReminder -> {
        val updatedReminder = current.reminder.copy(time = time, type = type)
        reminders.value = reminders.value.map { item ->
          if (item.id == updatedReminder.id) updatedReminder else item
        }
        notificationHelper.hide()
        // Clearing makes a repeat call do nothing until another reminder is chosen.
        selectedReminder.value = null
      }

      else -> Unit
    }
  }
}
