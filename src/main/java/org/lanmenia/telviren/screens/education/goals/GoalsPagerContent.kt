/*
 * Renders one page of the reminder-setup pager per call. Page 0 is the intro, page 1 picks a
 * frequency, and page 2 lists and edits reminders. The shared MutableState values are of the types
 * ReminderTimeChangeHandler updates, and the last page hands the list to onScheduleReminders.
 */
package org.lanmenia.telviren.screens.education.goals

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.data.converter.Reminder
import app.selection.EditReminder
import app.selection.ReminderEditAction
import app.ui.bottomsheet.BottomSheetController
import cyvavel.EducationPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import onboarding.step6setgoal.ui.FrequencyOption

class GoalsPagerContent(
  private val selectedFrequency: MutableState<FrequencyOption>,
  private val reminders: MutableState<List<Reminder>>,
  private val selectedReminder: MutableState<ReminderEditAction?>,
  private val actions: CyvaVelUiState,
  private val notificationHelper: BottomSheetController,
  private val pagerState: PagerState,
  private val scope: CoroutineScope
) {
  @Composable
  operator fun invoke(pagerScope: PagerScope, page: Int) {
    // Any page index outside 0 to 2 renders nothing.
    when (page) {
      0 -> {
        IntroPage {
          scope.launch {
            // Target is one past INTRO's ordinal, so page order follows EducationPage's
            // declaration order.
            pagerState.scrollToPage(EducationPage.INTRO.ordinal + 1)
          }
        }
      }

      1 -> {
        FrequencyPage(
          selectedOption = selectedFrequency.value,
          onOptionSelected = {
            selectedFrequency.value = it
            reminders.value = it.defaultReminders()
          },
          onContinue = {
            scope.launch {
              pagerState.scrollToPage(EducationPage.INTRO.ordinal + 2)
            }
          }
        )
      }

      2 -> {
        ReminderPage(
          selectedFrequency = selectedFrequency.value,
          reminders = reminders.value,
          onChangeSchedule = { reminder: Reminder ->
            selectedReminder.value = EditReminder(reminder, false)
            notificationHelper.show()
          },
          onComplete = {
            val reminderList = reminders.value
            actions.onScheduleReminders(reminderList)
          }
        )
      }
    }
  }
}
