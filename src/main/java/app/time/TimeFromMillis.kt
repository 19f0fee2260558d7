package app.time

import java.time.LocalDateTime

/** A stored reminder time (epoch milliseconds) as a local date-time in the system zone. */
fun timeFromMillis(time: Long): LocalDateTime = time.toLocalDateTime()
