package app.checkin.detail

import androidx.compose.ui.unit.dp
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/** Space between a journey step card's edges (top, bottom) and its texts (JourneyStepCardContent). */
val journeyCardPadding = 16.dp

/** Size of the step number in a journey step card's corner. */
val stepNumberSize = 48.dp

/** This time as text, by a DateTimeFormatter [pattern] (e.g. "MMMM d, yyyy"). */
fun OffsetDateTime.formatDate(pattern: String): String = format(DateTimeFormatter.ofPattern(pattern))
