package app.history.ui

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** A check-in's date as the analyze history shows it (e.g. Mar 4, 2024). */
fun formatDate(dateTime: OffsetDateTime): String = dateTime.format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault()))
