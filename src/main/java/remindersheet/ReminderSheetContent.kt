package remindersheet

import app.data.converter.Reminder

/** What the reminders sheet shows. */
sealed class ReminderSheetContent

/** The time picker for [reminder] ([isNew]: a reminder being added, not one being changed). */
data class EditReminderContent(val reminder: Reminder, val isNew: Boolean) : ReminderSheetContent()

/** Why exact alarms are asked for. */
data object ExactAlarmNoticeContent : ReminderSheetContent()
