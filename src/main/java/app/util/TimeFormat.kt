/*
 * Formats a time as 12-hour text with a lowercase marker, like "2:05 pm".
 */
package app.util

import java.time.LocalTime
import java.time.format.DateTimeFormatter

fun LocalTime.formatTime(): String =
    format(DateTimeFormatter.ofPattern("h:mm a")).lowercase()
