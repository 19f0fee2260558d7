/*
 * Receives a chosen date-time, hides the bottom sheet first, then passes the time on to
 * onTimeSelected.
 */
package app.checkin.describe

import app.ui.bottomsheet.BottomSheetController
import java.time.LocalDateTime

class DateTimeCallback(
    private val holder: BottomSheetController,
    private val onTimeSelected: (LocalDateTime) -> Unit,
) : (LocalDateTime) -> Unit {
    override fun invoke(time: LocalDateTime) {
        holder.hide()
        onTimeSelected(time)
    }
}
