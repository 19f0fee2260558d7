package selection

import schedule.ReminderTime

/** The reminder time picked on the goals education's times page, to be changed in the time picker. */
data class ReminderSelection(val time: ReminderTime)
