package ui.datepicker

import androidx.compose.runtime.MutableState
import java.time.LocalDateTime

/** Copies the hour and minute of the snapped time into [dateTime] and passes the result to [block]. */
internal fun callbackLambda(
  dateTime: MutableState<LocalDateTime>,
  block: (LocalDateTime) -> Unit,
): (SnappedTime) -> Unit = { snappedTime ->
  val time = snappedTime.time
  dateTime.value = dateTime.value.withHour(time.hour)
  dateTime.value = dateTime.value.withMinute(time.minute)
  block(dateTime.value)
}
