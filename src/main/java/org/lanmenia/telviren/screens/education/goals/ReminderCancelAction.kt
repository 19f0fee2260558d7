/*
 * Closes the reminder bottom sheet, leaving selectedReminder and the reminder list unchanged.
 */
package org.lanmenia.telviren.screens.education.goals

import app.ui.bottomsheet.BottomSheetController

class ReminderCancelAction(private val notificationHelper: BottomSheetController) : () -> Unit {
  override fun invoke() {
    notificationHelper.hide()
  }
}
