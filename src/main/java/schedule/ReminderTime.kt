package schedule

/** A reminder's time of day (the goals education's reminder times). */
typealias ReminderTime = java.time.LocalTime
