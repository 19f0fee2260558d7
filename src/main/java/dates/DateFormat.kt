package dates

import java.time.temporal.TemporalAccessor
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The date formatted with the pattern, in the default locale; any date-time (e.g. "yyyy-MM-dd" or "EEE MMM d"). */
fun TemporalAccessor.formatAs(pattern: String): String = DateTimeFormatter.ofPattern(pattern, Locale.getDefault()).format(this)
