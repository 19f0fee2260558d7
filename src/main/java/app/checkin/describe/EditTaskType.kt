package app.checkin.describe

import androidx.compose.ui.unit.dp

// The weather & health editor of a saved check-in (app.checkin.edit) names the kinds of values it edits
// EditTaskType / CheckInType: they are the check-in's activity sources.

/** Sleep, steps, exercise or weather: the value a button of the health editor edits. */
typealias EditTaskType = ActivitySource

/** The same kinds, as the health editor's screen names them. */
typealias CheckInType = ActivitySource

/** The value as a button shows it (see [ActivitySource.formatValue]). */
fun ActivitySource.displayText(value: Int): String = formatValue(value)

/** The height of a value button of the health editor: the check-in step's own height for the same buttons
 *  (HealthCheckInStep's ButtonHeight), which leaves room under the padding and the icon for the label. */
val TypeButtonHeight = 225.dp
