package destinations

import app.data.converter.Reminder

/** Saves and schedules the reminders the goals education set up. */
typealias ScheduleRemindersAction = (List<Reminder>) -> Unit
